package app.analytics2

/**
 * Logs share and cast events through the analytics logger.
 */
class ShareConfig(val analytics: AnalyticsLogger)
