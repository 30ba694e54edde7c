package util

object ArrayUtils {

    /** Whether the array holds the value (by equals; a null value matches a null element). */
    @JvmStatic
    fun <T> contains(value: T, array: Array<T>): Boolean = array.contains(value)
}
