package labelanalytics

import app.analytics2.AnalyticsLogger

/** Logs items removed from a label. */
class RemoveLabelEventUseCase(val analytics: AnalyticsLogger)
