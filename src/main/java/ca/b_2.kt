package ca

/** A flow: e collects it into a collector. */
interface b_2<T> {
    fun e(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, continuation: kotlin.coroutines.Continuation<*>): Any?
}
