package crashlytics

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/** Waits for a report task, at most a few seconds. */
object TaskAwaiter {
    private const val TIMEOUT_SECONDS = 4L

    @JvmStatic
    fun await(task: Future<*>): Any? {
        try {
            return task.get(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            throw IllegalStateException(e.cause)
        }
    }
}
