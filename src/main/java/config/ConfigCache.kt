package config

/** The last fetched remote config values and when they were fetched. */
class ConfigCache {
    private val values = HashMap<String, String>()
    var fetchTimeMillis = 0L
        private set

    @Synchronized
    fun put(fetched: Map<String, String>, timeMillis: Long) {
        values.clear()
        values.putAll(fetched)
        fetchTimeMillis = timeMillis
    }

    @Synchronized
    fun get(key: String): String? = values[key]
}
