package k7

/** Supplies a component's instance when asked. */
fun interface b_2 {
    fun get(): Any?
}
