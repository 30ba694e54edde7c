package app.highlight.views

/** The recording canvas made once when view capture is first set up. */
class LoggingSkeletonCanvas : RecordingCanvas()
