/*
 * Loads the item or items that follow a given Item and appends them to the cast queue. Items with
 * source 2 are read from their label through LabelItemsLoader on the IO dispatcher. Any other item
 * is read through a gallery query chosen by its type. The loaded list is then filtered by
 * removeUnsupported. If anything was dropped, only a toast is shown. Otherwise each item is
 * matched to a MediaQueueItem through findItem, and the matched batch is sent on the main thread
 * through AppendItemsSubmitter.
 */
package app.cast.queue

import android.widget.Toast
import app.media.MediaQueries
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.google.android.gms.cast.MediaQueueItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GalleryQueueLoader(
    private val manager: CastQueuePlayer,
    private val item: Item
) {
    suspend operator fun invoke() {
        val repo = manager.queryFactory
        val source = item.source
        // A null source counts as not a playlist, so such items take the gallery path.
        val isPlaylist = source != null && source.toInt() == 2
        val items: List<Item>?
        if (isPlaylist) {
            items = loadPlaylistItems(repo)
        } else {
            val type = item.type
            // Types 7 and 8 key the query on the item's own id. Types 9 to 13 and every unlisted
            // type use sourceId with !!, so a null sourceId throws NullPointerException there.
            val query = when (type) {
                0 -> repo.queries.getQuery(Type.GALLERY_IMAGE)
                1 -> repo.queries.getQuery(Type.GALLERY_VIDEO)
                2 -> repo.queries.getQuery(Type.GALLERY_AUDIO_SONG)
                9 -> MediaQueries.createQuery(item.sourceId!!, Type.GALLERY_IMAGE_IN_BUCKET)
                10 -> MediaQueries.createQuery(item.sourceId!!, Type.GALLERY_VIDEO_IN_BUCKET)
                8 -> MediaQueries.createQuery(item.id.toString(), Type.GALLERY_VIDEO_IN_BUCKET)
                7 -> MediaQueries.createQuery(item.id.toString(), Type.GALLERY_IMAGE_IN_BUCKET)
                11 -> MediaQueries.createQuery(item.sourceId!!, Type.GALLERY_AUDIO_ALBUM_SONGS)
                13 -> MediaQueries.createQuery(item.sourceId!!, Type.GALLERY_AUDIO_GENRE_SONGS)
                12 -> MediaQueries.createQuery(item.sourceId!!, Type.GALLERY_AUDIO_ARTIST_SONGS)
                else -> MediaQueries.createQuery(item.sourceId!!, Type.GALLERY_AUDIO_PLAYLIST_SONGS)
            }
            items = if (query == null) {
                null
            } else {
                // The item's own indexInList moves forward before the query and stays moved
                // afterwards, so each call goes one step further. For example, 4 becomes 5, and 5
                // is passed to queryPage.
                item.indexInList++
                repo.mediaLoader.queryPage(query, 1, item.indexInList)
            }
        }
        if (items != null) {
            val launchItems = ArrayList<MediaQueueItem>()
            // removeUnsupported runs on a copy, so comparing its size with the original list shows
            // whether anything was removed.
            val itemsCopy = ArrayList(items)
            manager.removeUnsupported(itemsCopy)
            // Removing even one item cancels the whole batch: nothing is queued and only the toast
            // appears.
            if (itemsCopy.size != items.size) {
                Toast.makeText(
                    manager.application,
                    manager.application.getString(R.string.too_many_cast_items_string),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                for (item in itemsCopy) {
                    // An item with no MediaQueueItem is reported and, when attached, announced
                    // through notifyItem. The !! below depends on findItem giving a non-null
                    // result for the same item again.
                    if (manager.findItem(item) == null) {
                        manager.reportInvalidItem(item, null, "appendAll()")
                        if (manager.isAttached) {
                            manager.notifyItem(item)
                        }
                    } else {
                        val queueItem = manager.findItem(item)!!
                        launchItems.add(queueItem)
                    }
                }
                // The submit runs in GlobalScope on the main dispatcher, so invoke returns before
                // the items are queued.
                GlobalScope.launch(Dispatchers.Main) {
                    AppendItemsSubmitter(manager, launchItems, itemsCopy)()
                }
            }
        }
    }

    /**
     * The label query blocks, so it runs on the IO dispatcher with a limit of 1.
     */
    private suspend fun loadPlaylistItems(repo: QueueRepository): List<Item> =
        withContext(Dispatchers.IO) {
            LabelItemsLoader(repo, item, 1)()
        }
}
