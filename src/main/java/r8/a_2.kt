package r8

/** A builder of an injector, in the form some dispatchers of the graph call: b seeds, a builds. */
interface a_2<T> {
    fun b(instance: T)

    fun a(): b_2<T>?
}
