package app.analytics2

/** Logs the screens that found no media to show. */
class NoDataEventUseCase(val analytics: AnalyticsLogger)
