package app.analytics2

import android.os.Bundle

/** Logs the screens the user opens. */
class PageEventUseCase(val analytics: AnalyticsLogger) {
    // The logger under the name the get-content screen uses.
    val logger: AnalyticsLogger
        get() = analytics

    /** Logs a view of [page]; [params] gets the screen name and is logged with it. */
    fun logEvent(page: String, params: Bundle) {
        params.putString("screen_name", page)
        analytics.logEvent("screen_view", params)
    }

    /** Logs the tab at [position] of a tabbed screen. */
    fun trackPage(position: Int, params: Bundle) {
        params.putInt("position", position)
        analytics.logEvent("tab_view", params)
    }
}
