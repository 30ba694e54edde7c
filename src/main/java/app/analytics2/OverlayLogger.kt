package app.analytics2

import android.os.Bundle

open class OverlayLogger(private val analytics: AnalyticsLogger) {
    fun logOverlayChromecast(params: Bundle) {
        // Overwrites any "type" already in params; the caller's Bundle is mutated.
        params.putString("type", "Overlay Chromecast")
        analytics.logEvent("overlay", params)
    }

    fun logEvent(event: String) {
        analytics.logEvent(event, null)
    }

    /** The get-content screen's name for logEvent. */
    fun sendEvent(event: String) = logEvent(event)

    // The queue detail page's name for logEvent.
    fun track(event: String) = logEvent(event)
}
