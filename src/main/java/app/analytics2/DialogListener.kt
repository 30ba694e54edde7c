package app.analytics2

/** Logs the dialog events of the screens. */
class DialogListener(val analytics: AnalyticsLogger)
