package app.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import app.itemslist.listeners.ItemStateModel
import app.media.MediaQueries
import app.media.MediaQuery
import app.media.contract.MediaStoreRepository
import com.app.core.model.Item
import com.app.core.model.Type

/**
 * The gallery screens' MediaStore lists: [load] pages the rows of a query into [changes]; the
 * sources below read whole lists at once.
 */
class GalleryViewModel(private val dataSource: MediaStoreRepository) : ViewModel() {

    /** Whole-list reads; grouped types (folders, artists, playlists) come once per name. */
    inner class ItemSource {
        fun getItems(query: MediaQuery): ArrayList<Item> =
            if (query.type in GROUPED) dataSource.queryByName(query) else dataSource.queryItems(query)

        fun createList(query: MediaQuery): ArrayList<Item> = getItems(query)

        fun getCollectionData(query: MediaQuery): ArrayList<Item> = dataSource.queryItems(query)

        /** The items again as MediaStore has them now, read by their content URIs. */
        fun getSharedItems(items: ArrayList<Item>): ArrayList<Item> =
            dataSource.queryByUris(ArrayList(items.mapNotNull { it.path?.let(Uri::parse) }))
    }

    val repository = ItemSource()
    val mediaRepository = repository
    val bucketSource = repository
    val collectionSource = repository

    private val query = MutableLiveData<MediaQuery>()

    /** Pages of the last loaded query; a new query replaces the list. */
    val changes: LiveData<PagedList<Item>> = Transformations.switchMap(query) { dataSource.createPager(it) }
    val items = changes
    val pagedItems = changes
    val mediaItems = changes
    val galleryItems = changes

    /** The cast queue as the queue detail page shows it. */
    val pagingObserver = MutableLiveData<Any?>()

    fun load(query: MediaQuery) {
        this.query.value = query
    }

    fun loadItems(query: MediaQuery) {
        load(query)
    }

    fun queryItems(query: MediaQuery): List<Item> = dataSource.queryItems(query)

    /** The songs of the selected playlists or genres, in selection order. */
    fun playlistSongs(itemStateModel: ItemStateModel): LiveData<List<Item>> = groupSongs(itemStateModel)

    /** The songs of the selected albums or artists, in selection order. */
    fun albumSongs(itemStateModel: ItemStateModel): LiveData<List<Item>> = groupSongs(itemStateModel)

    // The first selected group's filter type picks the songs' type for every group.
    private fun groupSongs(itemStateModel: ItemStateModel): LiveData<List<Item>> {
        val groups = itemStateModel.selectedItems.value ?: emptyList()
        val songsType = when (groups.firstOrNull()?.filterType) {
            "GALLERY_AUDIO_GENRE" -> Type.GALLERY_AUDIO_GENRE_SONGS
            "GALLERY_AUDIO_ALBUM" -> Type.GALLERY_AUDIO_ALBUM_SONGS
            "GALLERY_AUDIO_ARTIST" -> Type.GALLERY_AUDIO_ARTIST_SONGS
            else -> Type.GALLERY_AUDIO_PLAYLIST_SONGS
        }
        val songs = groups.flatMap { group ->
            MediaQueries.createQuery(group.id.toString(), songsType)
                ?.apply { type = songsType }
                ?.let { dataSource.queryItems(it) } ?: emptyList()
        }
        return MutableLiveData(songs)
    }

    companion object {
        private val GROUPED = arrayOf(
            Type.GALLERY_IMAGE_BUCKETS, Type.GALLERY_VIDEO_BUCKET, Type.GALLERY_AUDIO_ARTIST, Type.GALLERY_AUDIO_PLAYLIST
        )
    }
}
