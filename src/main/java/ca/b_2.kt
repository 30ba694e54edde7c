package ca

/** A flow: e collects it into a collector. */
interface b_2<T> {
    fun e(collector: c_2, continuation: z8.f_2<*>): Any?
}
