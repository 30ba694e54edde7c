package m1

import java.util.concurrent.Executor

/** A listener of a future: the task, its executor and the next listener. */
class c_2(@JvmField val a: Runnable?, @JvmField val b: Executor?) {
    @JvmField
    var c: c_2? = null
}
