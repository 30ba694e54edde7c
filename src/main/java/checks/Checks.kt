/*
 * Returns the value unchanged, throwing NullPointerException with a fixed message when it is null.
 */
package checks

/** Argument checks. */
object Checks {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException("null reference")
        return value
    }
}
