package X6

/**
 * Crash-report settings: when they expire, how long they are cached (seconds), the settings
 * version, and whether reports and ANRs are collected.
 */
class b_2(
    @JvmField val expiresAtMillis: Long,
    @JvmField val cacheDurationSeconds: Int,
    @JvmField val settingsVersion: Int,
    @JvmField val collectReports: Boolean,
    @JvmField val collectAnrs: Boolean,
)
