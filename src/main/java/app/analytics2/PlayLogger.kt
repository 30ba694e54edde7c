package app.analytics2

import android.os.Bundle

class PlayLogger(val analytics: AnalyticsLogger) {
    private var lastLength = 0

    fun logPlay(length: Int, contentType: String, contentId: String?, params: Bundle) {
        // Repeated lengths are dropped, including an initial 0, since lastLength starts at 0.
        if (lastLength == length) return
        lastLength = length

        params.putString("length", contentId ?: "")
        params.putString("content_type", contentType)
        analytics.logEvent("play", params)
    }
}
