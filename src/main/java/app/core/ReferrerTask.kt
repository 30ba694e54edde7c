package app.core

import android.net.Uri

/** Records the referrer of a launch on the analytics core the callbacks serve. */
class ReferrerTask(
    // The activity callbacks serving the core (their target); read by name, as they build with the screens.
    private val callbacks: Any,
    private val isFirstLaunch: Boolean,
    private val data: Uri,
    private val source: String,
    private val referrer: String?,
) : Runnable {
    override fun run() {
        val core = callbacks.javaClass.getMethod("getTarget").invoke(callbacks) as AnalyticsCore
        // A recreation of the activity is the same launch: only a fresh one is recorded.
        if (isFirstLaunch) {
            core.referrer = data
            core.logger().verbose.log("Referrer from $source: ${referrer ?: data}")
        }
    }
}
