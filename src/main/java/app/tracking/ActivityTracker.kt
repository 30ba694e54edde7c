package app.tracking

/**
 * Counts created and started activities; the listener hears when the first activity starts and
 * the last one stops (the app comes to and leaves the foreground).
 */
class ActivityTracker(val fragmentCallbacks: Lazy<FragmentCallbackState>) {
    var createdCount = 0
    var startedCount = 0
    var visibilityListener: VisibilityListener? = null

    interface VisibilityListener {
        fun onFirstActivityStarted()

        fun onLastActivityStopped()
    }

    companion object {
        // FragmentActivity when the fragment library is present, else null.
        val fragmentActivityClass: Class<*>? = try {
            Class.forName("androidx.fragment.app.FragmentActivity")
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
