package app.analytics2

import android.os.Bundle

/**
 * Logs the screens that found no media to show. The graph hands the same object to the cast
 * player as its overlay logger, so it is one.
 */
class NoDataEventUseCase(private val analytics: AnalyticsLogger) : OverlayLogger(analytics) {

    /** Logs [event] for the screen [page]; the screen's name goes into params as "page". */
    fun log(page: String, event: String, params: Bundle) {
        params.putString("page", page)
        analytics.logEvent(event, params)
    }

    // The names the screens call it by.
    fun track(page: String, event: String, params: Bundle) = log(page, event, params)

    fun execute(page: String, event: String, params: Bundle) = log(page, event, params)

    fun send(page: String, event: String, params: Bundle) = log(page, event, params)
}
