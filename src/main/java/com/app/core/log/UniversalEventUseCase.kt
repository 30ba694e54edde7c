package com.app.core.log

import app.analytics2.AnalyticsLogger

/** Logs one named event without parameters, as the services report their steps. */
class UniversalEventUseCase(private val analytics: AnalyticsLogger) {
    operator fun invoke(event: String) {
        analytics.logEvent(event, null)
    }
}
