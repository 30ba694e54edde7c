package threading

import java.util.concurrent.CountDownLatch

/** A one-shot latch: await blocks until countDown is called. */
class Latch(kind: Int) {
    private val latch = CountDownLatch(1)

    fun countDown() {
        latch.countDown()
    }

    fun await() {
        latch.await()
    }
}
