package app.analytics

import android.os.Bundle

/** Logs events and user properties of a notification campaign for an origin. */
interface ConversionTracker {
    fun logEvent(origin: String, name: String, params: Bundle?)
}
