package L6

import java.util.concurrent.CountDownLatch

/** The result of work run elsewhere: set once, with a value ([i]) or an error ([j]). */
class i_2 {
    private val done = CountDownLatch(1)
    @Volatile
    private var value: Any? = null
    @Volatile
    private var error: Exception? = null

    fun i(result: Any?) {
        if (done.count == 0L) return
        value = result
        done.countDown()
    }

    fun j(e: Exception) {
        if (done.count == 0L) return
        error = e
        done.countDown()
    }

    /** Waits for the result; an error is thrown. */
    fun await(): Any? {
        done.await()
        error?.let { throw it }
        return value
    }
}
