package app.core

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

/** The analytics core: its log, its task queue, and the screen and engagement trackers. */
class AnalyticsCore(val host: AppContext) {
    private val log = Logger()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val screens by lazy { ScreenTracker(host, handler) }
    private val engagement by lazy { EngagementTracker(handler) }
    var prepared = false
        private set

    // The last referrer seen on a launch, and the last time a pause or event was recorded.
    var referrer: Uri? = null
    var lastEventTime = 0L

    fun logger(): Logger = log

    fun prepare() {
        prepared = true
    }

    fun scheduler(): Handler = handler

    fun screenTracker(): ScreenTracker = screens

    fun engagementTracker(): EngagementTracker = engagement

    /** Log channels by level. */
    class Logger {
        val verbose = Channel(Log.VERBOSE)
        val error = Channel(Log.ERROR)
    }

    class Channel(private val level: Int) {
        fun log(message: String) {
            Log.println(level, "AnalyticsCore", message)
        }

        fun logWithValue(message: String, value: Any?) {
            Log.println(level, "AnalyticsCore", "$message: $value")
        }
    }
}
