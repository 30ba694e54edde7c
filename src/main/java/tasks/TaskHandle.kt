package tasks

/** A task whose result a continuation reads. */
interface TaskHandle {
    fun getResult(): Any?
}
