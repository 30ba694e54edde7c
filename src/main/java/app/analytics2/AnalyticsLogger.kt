/*
 * Forwards events with optional parameter bundles to FirebaseAnalytics.
 */
package app.analytics2

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger {
    /**
     * Must be assigned before logEvent, or the call throws.
     */
    lateinit var analytics: FirebaseAnalytics

    fun logEvent(event: String, params: Bundle?) {
        analytics.logEvent(event, params)
    }
}
