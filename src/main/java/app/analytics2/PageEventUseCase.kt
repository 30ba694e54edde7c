package app.analytics2

import android.os.Bundle

/** Logs the screens the user opens. */
class PageEventUseCase(private val analytics: AnalyticsLogger) {

    /** Logs a view of [page]; [params] gets the screen name and is logged with it. */
    fun logEvent(page: String, params: Bundle) {
        params.putString("screen_name", page)
        analytics.logEvent("screen_view", params)
    }
}
