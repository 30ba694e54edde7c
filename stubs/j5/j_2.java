// Stand-in for the Google Cast SDK's dictionary service proxy (play-services-cast internals).
package j5;

import android.os.IBinder;

public class j_2 extends F5.a_2 {
    public j_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
