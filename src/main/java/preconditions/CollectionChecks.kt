/*
 * Validates sizes and map entries, and throws on a negative count or on a null key or value.
 */
package preconditions

/** Argument checks for the maps of the injection graph. */
object CollectionChecks {

    /**
     * Returns the value unchanged so the call can be used inline; for example,
     * checkNonNegative("size", 3) returns 3 and -1 throws.
     */
    @JvmStatic
    fun checkNonNegative(name: String, value: Int): Int {
        if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
        return value
    }

    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        // The key is checked first, so an entry with both a null key and a null value reports the
        // key.
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }
}
