package app.labels.add

import app.analytics2.AnalyticsLogger

/** Logs items added to a label. */
class AddToLabelEventUseCase(val analytics: AnalyticsLogger)
