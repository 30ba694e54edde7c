// Stand-in for a Google Cast SDK session token (play-services-cast internals), sent to the service.
package d5;

import android.os.Parcel;
import android.os.Parcelable;

public class C_2 implements Parcelable {
    public final String a;

    public C_2(String a) {
        this.a = a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }
}
