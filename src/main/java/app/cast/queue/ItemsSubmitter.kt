/*
 * Sends the built cast queue items and their ordered Items to enqueueItems as a non-playlist
 * batch, with no callback.
 */
package app.cast.queue

import com.app.core.model.Item
import com.google.android.gms.cast.MediaQueueItem

internal class ItemsSubmitter(
    private val queue: CastQueuePlayer,
    private val mediaItems: ArrayList<MediaQueueItem>,
    private val orderedItems: ArrayList<Item>
) {
    suspend operator fun invoke() {
        queue.enqueueItems(mediaItems.toTypedArray(), orderedItems, isPlaylist = false, null)
    }
}
