package app.analytics2

/**
 * Logs the screens that found no media to show. The graph hands the same object to the cast
 * player as its overlay logger, so it is one.
 */
class NoDataEventUseCase(analytics: AnalyticsLogger) : OverlayLogger(analytics)
