package eventlog

import android.os.Bundle

/** Receives an ad event's parameters to log. */
interface EventReceiver {
    fun logAdEvent(params: Bundle?)
}
