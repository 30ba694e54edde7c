package tasks

/** Called with a task's value when it succeeds. */
interface SuccessListener {
    fun onSuccess(o: Any?)
}
