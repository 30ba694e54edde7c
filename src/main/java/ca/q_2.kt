package ca

/** A flow that holds a current value. */
interface q_2<T> : b_2<T> {
    fun getValue(): Any?
}
