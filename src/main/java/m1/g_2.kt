package m1

/** A thread waiting on a future, linked to the next waiter. */
class g_2 {
    @Volatile
    @JvmField
    var a: Thread? = null

    @Volatile
    @JvmField
    var b: g_2? = null
}
