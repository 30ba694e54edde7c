package u

/** A settable future's state: its value, its listeners and its waiters. */
open class g_2 {
    @Volatile
    @JvmField
    var a: Any? = null

    @Volatile
    @JvmField
    var b: c_2? = null

    @Volatile
    @JvmField
    var c: f_2? = null
}
