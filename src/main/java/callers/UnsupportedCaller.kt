package callers

/** Stands for accessors that cannot be called, such as those of local properties. */
class UnsupportedCaller : Host {
    override fun call(args: Array<*>): Any? {
        throw UnsupportedOperationException("Calls to this accessor are not supported")
    }

    companion object {
        @JvmField
        val DEFAULT = UnsupportedCaller()
    }
}
