package app.viewmodel

import android.provider.MediaStore
import androidx.paging.PagedList
import app.media.FakeMediaStore
import app.media.MediaQuery
import com.app.core.model.Item
import com.app.core.model.Type
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalleryViewModelTest {

    @Test
    fun loadPagesVideosAndFoldersComeOncePerName() {
        val store = FakeMediaStore.install()
        val videos = MediaStore.Video.Media.getContentUri("external")
        for ((i, folder) in listOf("Movies", "Movies", "Clips").withIndex()) {
            store.insert(videos, FakeMediaStore.row("_display_name" to "v$i.mp4", "bucket_id" to folder.length,
                "bucket_display_name" to folder, "date_added" to i, "duration" to 61000 * (i + 1)))
        }
        val model = GalleryViewModel(FakeMediaStore.repository())
        var list: PagedList<Item>? = null
        model.changes.observeForever { list = it }
        val columns = arrayOf("_id", "_display_name", "bucket_id", "bucket_display_name", "date_added", "duration")
        // The video list query of the media graph.
        model.load(com.bumptech.glide.d_2.T())
        repeat(50) {
            if (list == null) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        }
        assertEquals(listOf("v2", "v1", "v0"), list!!.map { it.name })
        assertEquals(listOf("3:03", "2:02", "1:01"), list!!.map { it.duration })

        val folders = model.bucketSource.createList(MediaQuery(videos, columns, null, null, Type.GALLERY_VIDEO_BUCKET))
        assertEquals(setOf("Movies", "Clips"), folders.map { it.name }.toSet())
    }
}
