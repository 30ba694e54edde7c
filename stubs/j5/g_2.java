// Stand-in for the Google Cast SDK's device-controller service proxy (play-services-cast internals).
package j5;

import android.os.IBinder;

public class g_2 extends F5.a_2 {
    public g_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
