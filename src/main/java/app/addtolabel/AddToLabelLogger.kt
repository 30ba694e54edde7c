package app.addtolabel

import app.analytics2.AnalyticsLogger

/** Logs the add-to-label flow of the home screen. */
class AddToLabelLogger(val analytics: AnalyticsLogger)
