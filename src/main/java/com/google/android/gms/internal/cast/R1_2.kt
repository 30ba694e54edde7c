package com.google.android.gms.internal.cast

/** A thread waiting on a future, linked to the next waiter. */
class R1_2 {
    @Volatile
    @JvmField
    var a: Thread? = null

    @Volatile
    @JvmField
    var b: R1_2? = null
}
