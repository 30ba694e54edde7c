package tasks

/** Runs when a task completes and turns its result into the next one. */
interface TaskContinuation {
    fun then(task: TaskResult): Any?
}
