/*
 * Records one event with its origin, parameters, flags and timestamp.
 */
package measurement

import android.os.Bundle

/** Records events. */
interface EventRecorder {
    fun logEvent(origin: String, name: String, params: Bundle?, hasListener: Boolean, fromClient: Boolean, timestamp: Long)
}
