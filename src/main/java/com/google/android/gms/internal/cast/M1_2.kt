package com.google.android.gms.internal.cast

import java.util.concurrent.Executor

/** A listener of a future: the task, its executor and the next listener. */
class M1_2(@JvmField val a: Runnable?, @JvmField val b: Executor?) {
    @JvmField
    var c: M1_2? = null
}
