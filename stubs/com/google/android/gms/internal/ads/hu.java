// Stand-in for the ads SDK's internal attestation reply (b the parsed reply, c its raw bytes); no ads run here.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class hu implements Parcelable {
    public b4_2 b;
    public byte[] c;

    public hu(byte[] c) {
        this.c = c;
    }

    /** Checks that the reply holds a message. */
    public void l() {
        if (b == null && c == null) {
            throw new IllegalStateException("Invalid reply.");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(c);
    }

    public static final Parcelable.Creator<hu> CREATOR = new Parcelable.Creator<hu>() {
        @Override
        public hu createFromParcel(Parcel parcel) {
            return new hu(parcel.createByteArray());
        }

        @Override
        public hu[] newArray(int size) {
            return new hu[size];
        }
    };
}
