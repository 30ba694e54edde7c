package tasks

/** The outcome of an asynchronous task: done with a value, failed with [exception], or canceled. */
interface TaskResult {
    val isSuccessful: Boolean
    val canceled: Boolean
    val exception: Exception?
}
