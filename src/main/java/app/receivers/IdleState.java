package app.receivers;

import android.content.BroadcastReceiver;

/**
 * A receiver of the device idle state that ApiCompat registers as not exported.
 */
public abstract class IdleState extends BroadcastReceiver {
}
