/*
 * Runs a two-argument block once, passing it p and this object. A later call rethrows a failure or
 * hands back the delivered result.
 */
package app.coroutines

import B8.g_2
import app.util.CoroutineUtils
import kotlin.coroutines.Continuation

class BlockCoroutine(
    val block: Function2<Any?, Continuation<Any?>, Any?>,
    val p: Any?,
    completion: Continuation<Any?>
) : g_2(completion) {

    // 0 before the block runs, 1 while it is suspended, 2 once it has finished
    var label = 0

    override fun l(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                CoroutineUtils.throwOnFailure(result)
                // Returns what the block returns. Because this object is the block's continuation,
                // a second call of l with label 1 carries the block's result back.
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
