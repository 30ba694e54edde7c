package app.analytics

/** Which origins may log, and which user properties each may set. */
object AnalyticsFlags {
    private val origins = setOf("fcm", "fdl", "fiam")

    // The user property each origin may set: fcm its campaign (_ln), fiam its own (_fiam).
    private val userProperties = mapOf("fcm" to setOf("_ln"), "fdl" to setOf("_ln"), "fiam" to setOf("_ln", "_fiam"))

    @JvmStatic
    fun isOriginAllowed(origin: String): Boolean = origin in origins

    @JvmStatic
    fun isUserPropertyAllowed(origin: String, name: String): Boolean =
        userProperties[origin]?.contains(name) == true
}
