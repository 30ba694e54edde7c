package tasks

import java.util.concurrent.Executor

/** A task that completes once with a result, an exception or cancellation. */
interface PendingTask {
    val canceled: Boolean

    fun isComplete(): Boolean

    fun exception(): Exception?

    fun result(): Any?

    // The listener runs on the executor when the task completes, or at once if it already has.
    fun addListener(executor: Executor, listener: CompletionListener): PendingTask

    fun interface CompletionListener {
        fun onComplete(task: PendingTask)
    }
}
