package app.data

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the load for [downstream] and launches delivery of its result, unless the source has
 * become invalid in the meantime.
 */

class FetchCoroutine(
    val source: Owner,
    val downstream: FetchParams,
    val loadType: LoadType) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val value = (source.pagedSource as DataSourceHolder).load(downstream)

        // If the source became invalid during the load, the refresh flag is set and the result is
        // dropped instead of being delivered.
        if ((source.pagedSource as DataSourceHolder).source.invalid) {
            (source.refreshFlag as AtomicBoolean).set(true)
            // Early out before calling callback

            return
        }

        // Delivery runs on the source's dispatcher, not on the scope's own context.
        scope.launch(
            source.context as CoroutineDispatcher,
            block = DeliverCoroutine(value, source, loadType))
    }
}
