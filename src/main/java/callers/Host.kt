package callers

/** Calls a property accessor or field reflectively with the given arguments. */
interface Host {
    fun call(args: Array<*>): Any?
}
