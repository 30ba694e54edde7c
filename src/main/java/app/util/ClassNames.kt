package app.util

/** Message helpers for the injector builders. */
object ClassNames {

    /** Appends the canonical name of [type] and then [suffix] to [builder]; returns the text. */
    @JvmStatic
    fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String): String {
        builder.append(type.canonicalName)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun withSuffix(type: Class<*>, builder: StringBuilder, suffix: String): String =
        appendClassName(type, builder, suffix)

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
