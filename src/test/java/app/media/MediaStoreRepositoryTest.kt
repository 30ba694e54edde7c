/*
 * Checks MediaStoreRepository and the paging source from MediaStorePagingSourceFactory against
 * FakeMediaStore, filled with three images in two folders. One test reads the image list newest
 * first and its folders. The other loads two pages of two and checks that an ad slot is inserted.
 * Both run the provider's real SQL.
 */
package app.media

import android.provider.MediaStore
import androidx.paging.ItemKeyedDataSource
import app.media.contract.MediaStoreRepository
import app.mediastore.MediaStorePagingSourceFactory
import com.app.core.model.Item
import com.app.core.model.Type
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaStoreRepositoryTest {
    private val images = MediaStore.Images.Media.getContentUri("external")
    private val columns = arrayOf("_id", "title", "_display_name", "bucket_id", "bucket_display_name", "date_added")
    private lateinit var factory: MediaStorePagingSourceFactory
    private lateinit var repository: MediaStoreRepository

    @Before
    fun setUp() {
        val store = FakeMediaStore.install()
        // Rows get ids 1 to 3 in insertion order and date_added 100 to 102, so reading newest
        // first gives plan, cat, beach.
        listOf(Triple("beach.jpg", 7, "Camera"), Triple("cat.v2.png", 7, "Camera"), Triple("plan.jpg", 9, "Screenshots"))
            .forEachIndexed { i, (name, bucket, folder) ->
                store.insert(images, FakeMediaStore.row("_display_name" to name, "bucket_id" to bucket,
                    "bucket_display_name" to folder, "date_added" to 100 + i))
            }
        val dao = FakeMediaStore.dao()
        factory = dao.dataSourceFactory
        repository = MediaStoreRepository(dao, MediaQueries())
    }

    @Test
    fun imagesAreReadNewestFirstAndFoldersOnce() {
        val items = repository.queryItems(MediaQuery(images, columns, null, "date_added DESC", Type.GALLERY_IMAGE))
        // Names are cut at the first dot, so cat.v2.png comes out as cat, not cat.v2.
        assertEquals(listOf("plan", "cat", "beach"), items.map { it.name })
        assertEquals(listOf(0, 1, 2), items.map { it.indexInList })
        // plan.jpg was inserted third, so its path is the images URI with id 3.
        assertEquals("$images/3", items[0].path)
        assertEquals(listOf("9", "Screenshots"), listOf(items[0].sourceId, items[0].folderName))

        val folders = repository.queryByName(MediaQuery(images, columns, null, null, Type.GALLERY_IMAGE_BUCKETS))
        // The two Camera rows collapse into one folder, so there are two folders for three images.
        assertEquals(setOf(7L to "Camera", 9L to "Screenshots"), folders.map { it.id to it.name }.toSet())
    }

    @Test
    fun pagesFollowOnAndAdSlotsAreInserted() {
        // Unlike the queries above, this one ends in true, and its first page comes back with an
        // ad slot.
        val query = MediaQuery(images, columns, null, null, "date_added DESC", Type.GALLERY_IMAGE, true)
        factory.query = query
        // query is set before create, so the new source reads this query.
        val source = factory.create() as ItemKeyedDataSource<Int, Item>
        val pages = ArrayList<List<Item>>()
        // A requested size of 2 gives two real rows plus the slot, three items in all.
        source.loadInitial(ItemKeyedDataSource.LoadInitialParams(null, 2, false), object : ItemKeyedDataSource.LoadInitialCallback<Item>() {
            override fun onResult(data: List<Item>, position: Int, totalCount: Int) {}
            override fun onResult(data: List<Item>) { pages.add(data) }
        })
        // Loading continues from the key of page one's last item, cat, so page two holds beach
        // alone. Its indexInList of 2 counts real rows only, not the slot.
        source.loadAfter(ItemKeyedDataSource.LoadParams(source.getKey(pages[0].last()), 2), object : ItemKeyedDataSource.LoadCallback<Item>() {
            override fun onResult(data: List<Item>) { pages.add(data) }
        })
        // An ad slot (type 19) comes before the first real row of every 60.
        assertEquals(listOf(19, 0, 0), pages[0].map { it.type })
        assertEquals(listOf("plan", "cat"), pages[0].drop(1).map { it.name })
        assertEquals(listOf("beach"), pages[1].map { it.name })
        assertEquals(2, pages[1][0].indexInList)
    }
}
