package com.google.android.gms.internal.cast

/** A settable future's state: its value, its listeners and its waiters. */
open class S1_2 {
    @Volatile
    @JvmField
    var a: Any? = null

    @Volatile
    @JvmField
    var b: M1_2? = null

    @Volatile
    @JvmField
    var c: R1_2? = null
}
