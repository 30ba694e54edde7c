// Stand-in for the Google Cast SDK's API client (play-services-cast internals): no Cast service runs
// here, so every call it runs fails as not connected.
package j5;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class q_2 {
    /** Runs a call against the service (method 0 reads); its task fails: no service here. */
    public Task<Object> d(int method, a6.e_2 call) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
