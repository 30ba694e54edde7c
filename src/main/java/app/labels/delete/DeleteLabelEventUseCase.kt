package app.labels.delete

import app.analytics2.AnalyticsLogger

/** Logs deleted labels. */
class DeleteLabelEventUseCase(val analytics: AnalyticsLogger)
