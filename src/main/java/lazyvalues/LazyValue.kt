package lazyvalues

/** Computes its value on the first invoke and returns the same value afterwards. */
class LazyValue(private val initializer: () -> Any?) {
    private var computed = false
    private var value: Any? = null

    @Synchronized
    fun invoke(): Any? {
        if (!computed) {
            value = initializer()
            computed = true
        }
        return value
    }
}
