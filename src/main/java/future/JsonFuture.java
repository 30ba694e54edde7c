/*
 * Future that also acts as a ResultCallback. An incoming error completes it with that error, and a
 * thrown exception from handleResult completes it as failed. A successful result completes it only
 * if handleResult calls complete. Results arriving after cancellation are ignored.
 */
package future;

import org.json.JSONException;

public abstract class JsonFuture extends AbstractResultFuture implements ResultCallback {
    @Override
    public final void onResult(Exception ex, Object result) {
        if (isCancelled()) return;
        if (ex != null) {
            complete(ex, null);
            return;
        }

        try {
            handleResult(result);
        } catch (Exception er) {
            complete(er, null);
        }
    }

    public abstract void handleResult(Object result) throws JSONException;
}
