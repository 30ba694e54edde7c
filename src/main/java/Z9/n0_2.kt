package Z9

/** Null check for a value that must be present. */
object n0_2 {
    @JvmStatic
    fun p(value: Any?) {
        if (value == null) {
            throw NullPointerException()
        }
    }
}
