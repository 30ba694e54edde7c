package cache

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** The lock of one cache key, with the count of threads waiting on it; pooled for reuse. */
class KeyLock {
    @JvmField
    val lock: Lock = ReentrantLock()
    @JvmField
    var interestedThreads = 0
}
