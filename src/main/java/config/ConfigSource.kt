package config

/** Where remote config values come from. */
fun interface ConfigSource {
    fun fetch(): Map<String, String>
}
