package app.core

import android.net.Uri
import app.lifecycle.tracking.ActivityCallbacks

/** Records the referrer of a launch on the analytics core the callbacks serve. */
class ReferrerTask(
    private val callbacks: ActivityCallbacks,
    private val isFirstLaunch: Boolean,
    private val data: Uri,
    private val source: String,
    private val referrer: String?,
) : Runnable {
    override fun run() {
        val core = callbacks.target as AnalyticsCore
        // A recreation of the activity is the same launch: only a fresh one is recorded.
        if (isFirstLaunch) {
            core.referrer = data
            core.logger().verbose.log("Referrer from $source: ${referrer ?: data}")
        }
    }
}
