/*
 * Runs a two-argument block with p and this object as its continuation, and on the next call
 * rethrows a failure or returns the delivered result. The constructor also hands a
 * CoroutineContext to the superclass with the completion.
 */
package app.coroutines

import B8.c_2
import app.util.CoroutineUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class ScopedBlockCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val p: Any?,
) : c_2(completion, context) {

    // 0 before the block runs, 1 while it is suspended, 2 once it has finished
    var label = 0

    override fun l(result: Any?) : Any? {
        // A call after label has reached 2 throws IllegalStateException.
        return when (label) {
            0 -> {
                label = 1
                CoroutineUtils.throwOnFailure(result)
                block.invoke(p, this)
            }
            1 -> {
                label = 2
                CoroutineUtils.throwOnFailure(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
