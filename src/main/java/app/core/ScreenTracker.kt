package app.core

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import java.util.WeakHashMap

/** Tracks the screen of the resumed activity, the screen before it, and each activity's screen. */
class ScreenTracker(val host: AppContext, private val handler: Handler) {
    val lock = Any()
    var resumedActivity: Activity? = null
    var resumed = false
    var paused = false
    var currentScreen: ScreenInfo? = null
    var previousScreen: ScreenInfo? = null
    var pendingScreen: ScreenInfo? = null
    val screens: MutableMap<Activity, ScreenInfo> = WeakHashMap()
    var lastPauseTime = 0L
    private var nextId = 1L

    fun scheduler(): Handler = handler

    // The screen name of an activity: its class's simple name.
    fun screenFor(activity: Activity): String = activity.javaClass.simpleName

    // Makes the activity's screen the current one (a new screen unless the activity has one).
    fun updateScreen(activity: Activity, name: String, keepId: Boolean) {
        val known = screens[activity]
        val screen = if (known != null && (keepId || known.name == name)) known
            else ScreenInfo(nextId++, name, previousScreen?.name)
        screens[activity] = screen
        currentScreen = screen
    }

    // A recreated activity gets back the screen saved with its state.
    fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (!host.config.isScreenTrackingEnabled() || bundle == null) {
            return
        }
        val saved = bundle.getBundle("com.google.app_measurement.screen_service") ?: return
        screens[activity] = ScreenInfo(saved.getLong("id"), saved.getString("name"), saved.getString("referrer_name"))
    }
}
