package m1

/** A settable future's state: its value, its listeners and its waiters. */
open class h {
    @Volatile
    @JvmField
    var a: Any? = null

    @Volatile
    @JvmField
    var b: c_2? = null

    @Volatile
    @JvmField
    var c: g_2? = null
}
