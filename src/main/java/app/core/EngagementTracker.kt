package app.core

import android.os.Handler

/** Adds up the time the app is in the foreground, from resume to pause. */
class EngagementTracker(private val handler: Handler) {
    var resumedAt = 0L
    var engagedTime = 0L

    fun scheduler(): Handler = handler
}
