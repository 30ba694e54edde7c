package tasks

/** Called with a task's error when it fails. */
interface FailureListener {
    fun onFailure(e: Exception)
}
