/*
 * Adds one for each element, so folding a coroutine context with it counts the elements.
 */
package app.sharedflow

import kotlin.coroutines.CoroutineContext

internal object IncrementReducer : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int = count + 1
}
