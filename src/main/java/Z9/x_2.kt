package Z9

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Coroutine builders. */
object x_2 {
    /** Launches block in scope on context; flags 2 starts it at once (the default start). */
    @JvmStatic
    fun l(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(context, block = block)
}
