package b1

/** A set of work input or output values; b is its log tag. */
class f_2 {
    companion object {
        @JvmField
        val b: String = "WM-Data"
    }
}
