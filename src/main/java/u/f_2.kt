package u

/** A thread waiting on a future, linked to the next waiter. */
class f_2 {
    @Volatile
    @JvmField
    var a: Thread? = null

    @Volatile
    @JvmField
    var b: f_2? = null
}
