package config

/** The time source of the remote config. */
fun interface Clock {
    fun currentTimeMillis(): Long
}
