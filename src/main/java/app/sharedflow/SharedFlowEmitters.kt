package app.sharedflow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

internal abstract class SharedFlowEmitters {
    /**
     * The cast works because a suspend function takes a trailing Continuation at runtime. The call
     * may return a suspension marker instead of Unit.
     */
    companion object {
        // The suspending emit reference viewed as a plain three-argument function.
        @Suppress("UNCHECKED_CAST")
        internal val emitFunction =
            FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
    }
}
