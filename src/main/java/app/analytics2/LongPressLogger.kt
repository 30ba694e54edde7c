/*
 * Logs a long_press event after writing the page and optional category into the caller's bundle.
 */
package app.analytics2

import android.os.Bundle

class LongPressLogger(private val analytics: AnalyticsLogger) {
    fun logLongPress(page: String?, filter: String, params: Bundle) {
        params.putString("page", page)
        // An empty filter adds no category key.
        if (filter != "") params.putString("category", filter)
        analytics.logEvent("long_press", params)
    }
}
