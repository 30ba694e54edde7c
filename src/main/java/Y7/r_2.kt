package Y7

/** A read's result: set when it fails (f). */
class r_2 {
    @JvmField
    var error: Exception? = null

    fun f(e: Exception) {
        error = e
    }
}
