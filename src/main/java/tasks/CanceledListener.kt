package tasks

/** Called when a task is canceled. */
interface CanceledListener {
    fun onCanceled()
}
