/*
 * Gives IntentService subclasses a no-argument constructor that passes a null worker-thread name
 * upward.
 */
package app.notification;

import android.app.IntentService;

public abstract class BaseIntentService extends IntentService {
    protected BaseIntentService() {
        super((String)null);
    }
}
