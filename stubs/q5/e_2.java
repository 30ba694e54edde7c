// Stand-in for the Google Cast SDK's connected service client (play-services internals): it hands
// out the remote service it is bound to. No Cast service runs here.
package q5;

import android.os.IInterface;

public class e_2 {
    private final IInterface service;

    public e_2(IInterface service) {
        this.service = service;
    }

    /** The bound remote service. */
    public IInterface u() {
        return service;
    }
}
