// Stand-in for the Google Cast SDK's device-controller client (play-services-cast internals).
package j5;

import android.os.IInterface;

public class v_2 extends q5.e_2 {
    public v_2(IInterface service) {
        super(service);
    }
}
