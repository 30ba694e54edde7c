package app.core

/** What the trackers share: the settings and the analytics core. */
class AppContext(val config: Config) {
    private val core: AnalyticsCore by lazy { AnalyticsCore(this) }

    fun analytics(): AnalyticsCore = core

    /** Tracking settings. */
    class Config(private val screenTracking: Boolean) {
        fun isScreenTrackingEnabled(): Boolean = screenTracking
    }
}
