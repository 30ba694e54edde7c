package K6

import k7.b_2

/**
 * A provider whose delegate [b] is set once, later; until then [a] collects the handlers that
 * wait for it.
 */
class n_2(@JvmField var a: DeferredHandler?, @JvmField var b: b_2) : b_2 {

    /** Told of the provider once it is set. */
    fun interface DeferredHandler {
        fun b(provider: b_2)
    }

    override fun get(): Any? = b.get()

    companion object {
        /** The delegate before one is set; it provides nothing. */
        @JvmField
        val d: b_2 = b_2 { null }
    }
}
