package app.analytics

// The top-level form of AppUtils.findClassOrNull: null when the class cannot be loaded.
fun findClassOrNull(name: String): Class<*>? = AppUtils.findClassOrNull<Any>(name)
