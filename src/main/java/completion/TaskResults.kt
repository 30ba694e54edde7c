/*
 * Wraps an exception in a finished TaskResult that reports failure and is never canceled.
 */
package completion

import tasks.TaskResult

/** Builds task results that are already complete. */
object TaskResults {
    @JvmStatic
    fun failed(e: Exception): TaskResult = Done(null, e)

    private class Done(val value: Any?, override val exception: Exception?) : TaskResult {
        // Success follows from the exception alone: a null exception means success.
        override val isSuccessful: Boolean get() = exception == null
        override val canceled: Boolean get() = false
    }
}
