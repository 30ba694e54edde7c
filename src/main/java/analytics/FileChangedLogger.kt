package analytics

import app.analytics2.AnalyticsLogger

/** Logs changes of the media files the labels point at. */
class FileChangedLogger(val analytics: AnalyticsLogger)
