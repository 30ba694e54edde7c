package app.pager

import app.cast.CastPlayerActivity
import com.app.queuedetail.QueueDetailPageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Started when the queue detail page attaches: asks the remote config whether the Auto Play and
 * Swipe Casting switches show; the answers reach the page's onRemoteConfigResponse.
 */
class QueueDetailAutoPlayCoroutine(
    private val fragment: QueueDetailPageFragment,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val activity = fragment.activity as? CastPlayerActivity ?: return@withContext
            activity.routeManager.requestConfig("auto_play_json", activity, fragment)
            activity.routeManager.requestConfig("swipe_casting_json", activity, fragment)
        }
    }
}
