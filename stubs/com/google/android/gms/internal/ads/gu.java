// Stand-in for the ads SDK's internal attestation request (package, version, request); no ads run here.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class gu implements Parcelable {
    public final String a;
    public final int b;
    public final String c;

    public gu(String a, int b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(b);
        parcel.writeString(a);
        parcel.writeString(c);
    }
}
