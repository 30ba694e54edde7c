package app.receivers;

import android.content.BroadcastReceiver;

/**
 * A receiver that ApiCompat registers as not exported.
 */
public abstract class Closeable extends BroadcastReceiver {
}
