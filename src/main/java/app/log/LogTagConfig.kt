package app.log

/** Tag used when a caller gives none, and the prefix put before tags callers give. */
class LogTagConfig(
    val defaultTag: String = "Logger",
    val prefix: String = "",
)
