/*
 * Sends already-built cast queue items and their Items to enqueueItems marked as a playlist,
 * always with a non-null CastModule callback.
 */
package app.cast.queue

import callback.CastModule
import com.app.core.model.Item
import com.google.android.gms.cast.MediaQueueItem

internal class PlaylistSubmitter(
    private val manager: CastQueuePlayer,
    private val mediaItems: Array<MediaQueueItem>,
    private val orderedItems: ArrayList<Item>,
    private val callback: CastModule
) {
    suspend operator fun invoke() {
        manager.enqueueItems(mediaItems, orderedItems, isPlaylist = true, callback)
    }
}
