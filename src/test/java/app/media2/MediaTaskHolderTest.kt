package app.media2

import android.os.Binder
import android.os.Messenger
import android.os.RemoteException
import android.provider.MediaStore
import app.media.FakeMediaStore
import app.media.MediaQueries
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.core.util.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import queue.QueueCallback
import queue.QueueEvent
import queue.QueueHost

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaTaskHolderTest {

    @Test
    fun aMusicGroupIsExpandedIntoItsSongs() {
        val store = FakeMediaStore.install()
        store.insert(MediaStore.Audio.Albums.getContentUri("external"), FakeMediaStore.row("_id" to 5, "album" to "Blue", "numsongs" to "2"))
        for ((i, song) in listOf("Rain", "Sun", "Wind").withIndex()) {
            store.insert(MediaStore.Audio.Media.getContentUri("external"), FakeMediaStore.row("_display_name" to "$song.mp3",
                "title" to song, "album_id" to if (i < 2) 5 else 6, "playlist_id" to if (i == 2) 8 else 0, "date_added" to i))
        }
        val repository = FakeMediaStore.repository()
        // As the graph builds it for the music screen: queries in state, the repository in owner.
        val musicUtils = MediaTaskHolder(MediaQueries(), 11, repository)
        val album = repository.queryItems(FakeMediaStore.query(MediaStore.Audio.Albums.getContentUri("external"), Type.GALLERY_AUDIO_ALBUM, "_id", "album", "numsongs")).single()

        assertEquals(listOf("Sun", "Rain"), musicUtils.buildItemRequests(album).map { (it as Item).name })
        // A type code with no case of its own is read as a playlist.
        album.type = 6
        album.id = 8
        assertEquals(listOf("Wind"), musicUtils.buildItemRequests(album).map { (it as Item).name })
    }

    @Test
    fun anOutOfSyncAnswerTellsEveryQueuedTaskBeforeTheCallback() {
        val calls = ArrayList<String>()
        val host = QueueHost(Logger("queue"), QueueHost.Receiver(QueueHost.Queue()))
        repeat(2) { n -> host.receiver.queue.tasks.add(object : QueueHost.Task { override fun onOutOfSync() { calls.add("task$n") } }) }
        val callback = object : QueueCallback {
            override fun onQueueEvent(name: String, requestId: Long, code: Int, queueEvent: QueueEvent, current: Long, total: Long) {
                calls.add("$name $requestId $code")
            }
            override fun onQueueProgress(name: String?, requestId: Long, current: Long, total: Long) {}
        }
        val holder = MediaTaskHolder(host, callback)
        holder.onQueueEvent("fetch", 7, 2001, QueueEvent(null), 0, 0)
        holder.onQueueEvent("fetch", 8, 0, QueueEvent(null), 0, 0)
        assertEquals(listOf("task0", "task1", "fetch 7 2001", "fetch 8 0"), calls)
    }

    @Test
    fun onlyMessengerBindersAreWrapped() {
        val plain = Binder()
        plain.attachInterface(null, "android.os.IMessenger")
        assertTrue(MediaTaskHolder(plain).state is Messenger)
        val other = Binder()
        other.attachInterface(null, "some.other.Interface")
        try {
            MediaTaskHolder(other)
            throw AssertionError("an unknown binder was accepted")
        } catch (expected: RemoteException) {
        }
    }
}
