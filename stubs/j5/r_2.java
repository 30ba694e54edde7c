// Stand-in for the Google Cast SDK's dictionary service client (play-services-cast internals).
package j5;

import android.os.IInterface;

public class r_2 extends q5.e_2 {
    public r_2(IInterface service) {
        super(service);
    }
}
