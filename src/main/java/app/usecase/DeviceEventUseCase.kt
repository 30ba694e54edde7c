package app.usecase

import app.analytics2.AnalyticsLogger

/**
 * Logs the cast device events.
 */
class DeviceEventUseCase(val analytics: AnalyticsLogger)
