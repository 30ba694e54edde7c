package l1

import c1.e_2

/** Enqueues a chain of work once: the chain is marked enqueued when it runs. */
class d_2(private val continuation: e_2) : Runnable {
    override fun run() {
        continuation.A = true
    }
}
