/*
 * Hands prepared cast queue items and their target Items to enqueueItems as a non-playlist batch,
 * passing on the CastModule callback, which may be null.
 */
package app.cast.queue

import callback.CastModule
import com.app.core.model.Item
import com.google.android.gms.cast.MediaQueueItem

internal class CallbackItemsSubmitter(
    private val manager: CastQueuePlayer,
    private val mediaItems: ArrayList<MediaQueueItem>,
    private val targetItems: ArrayList<Item>,
    private val callback: CastModule?
) {
    suspend operator fun invoke() {
        manager.enqueueItems(mediaItems.toTypedArray(), targetItems, isPlaylist = false, callback)
    }
}
