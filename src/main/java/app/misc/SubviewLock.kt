package app.misc

import com.app.core.model.Item
import com.app.core.model.Type
import kotlinx.coroutines.CancellableContinuation
import menus.ItemMenuCallback
import tasks.PendingTask

/**
 * One class for several small callbacks; kind selects the behaviour applied to target.
 * Kind 21: target is the continuation a task's result is awaited on. Kind 5: see onItemMenuClick.
 */
class SubviewLock(@JvmField val target: Any?, @JvmField val kind: Int) : PendingTask.CompletionListener,
    ItemMenuCallback {

    // Kind 5: target is a screen (the video screen) that handles its item popup menu itself.
    override fun onItemMenuClick(stableId: Int, item: Item?, type: Type) {
        when (kind) {
            5 -> (target as ItemMenuCallback).onItemMenuClick(stableId, item, type)
        }
    }

    // A stored exception resumes with that exception, a canceled task cancels the continuation.
    @Suppress("UNCHECKED_CAST")
    override fun onComplete(task: PendingTask) {
        when (kind) {
            21 -> {
                val continuation = target as CancellableContinuation<Any?>
                val exception = task.exception()
                if (exception != null) {
                    continuation.resumeWith(Result.failure(exception))
                } else if (task.canceled) {
                    continuation.cancel(null)
                } else {
                    continuation.resumeWith(Result.success(task.result()))
                }
            }
        }
    }
}
