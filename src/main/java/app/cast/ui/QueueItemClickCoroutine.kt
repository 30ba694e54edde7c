/*
 * Handles a tap on a queue row. A different row jumps the remote queue to the matching item, while
 * the current row opens the detail page. In both cases the fragment's index and shown item are
 * updated and an event is logged.
 */
package app.cast.ui

import android.content.Intent
import android.os.Bundle
import app.cast.queue.QueueResultCallback
import com.app.queuedetail.QueueDetailPageActivity

class QueueItemClickCoroutine(
    private val player: PlaybackFragment,
    private val position: Int
) {
    suspend operator fun invoke() {
        player.player.let {
            // The mapped index is used only for the jump. The raw position is what gets compared
            // and stored.
            val index = it.findItemIndex(position)

            if (position != it.currentIndex) {
                // Without a session or remote client, no jump is made, but the fragment is still
                // updated below.
                it.castSession?.remoteMediaClient?.let { remoteMediaClient ->
                    val queueItem = remoteMediaClient.queueJumpToItem(index, null)
                    queueItem.setResultCallback(QueueResultCallback(it, remoteMediaClient, 1))
                }
            } else {
                val intent = Intent(player.activity, QueueDetailPageActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("position", position)
                intent.putExtras(bundle)
                player.startActivity(intent)
            }

            player.currentIndex = position
            player.showItem(position)
            player.universalEventUseCase.logEvent("cc_queue_item_click")
        }
    }
}
