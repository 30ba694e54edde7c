package analytics

import android.os.Bundle
import app.analytics2.AnalyticsLogger

/** Logs the answers to the storage permission request. */
class PermissionEventUseCase(private val analytics: AnalyticsLogger) {

    fun logEvent(name: String, data: Bundle) {
        analytics.logEvent(name, data)
    }
}
