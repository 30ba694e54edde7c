package app.util

/** Whether this value is one of [values]. */
fun <T> T.isInstance(values: Array<out T>): Boolean = values.contains(this)
