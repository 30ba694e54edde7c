package app.analytics2

/** Logs the label events of the home and music screens. */
class LabelEventLogger(val analytics: AnalyticsLogger)
