// Stand-in for the Facebook SDK's app events logger (facebook-core internals): events go to
// Facebook's servers, so here nothing is sent.
package X3;

import android.content.Context;
import android.os.Bundle;

public class m_2 {
    public final String applicationId;

    public m_2(Context context, String applicationId) {
        this.applicationId = applicationId;
    }

    /** Logs one event: not sent, no server here. */
    public void e(String eventName, Bundle parameters) {
    }
}
