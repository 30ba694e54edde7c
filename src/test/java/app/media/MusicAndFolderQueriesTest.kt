package app.media

import android.provider.MediaStore
import com.app.core.model.Type
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MusicAndFolderQueriesTest {

    @Test
    fun groupsOpenTheirSongs() {
        val store = FakeMediaStore.install()
        val audio = MediaStore.Audio.Media.getContentUri("external")
        store.insert(MediaStore.Audio.Albums.getContentUri("external"), FakeMediaStore.row("_id" to 5, "album" to "Blue", "numsongs" to "2"))
        store.insert(MediaStore.Audio.Playlists.getContentUri("external"), FakeMediaStore.row("_id" to 8, "name" to "Road.m3u"))
        for ((i, song) in listOf("Rain.mp3", "Sun.mp3", "Wind.mp3").withIndex()) {
            store.insert(audio, FakeMediaStore.row("_display_name" to song, "title" to song.substringBefore('.'),
                "duration" to 200000, "artist" to if (i < 2) "Ann" else "Bo", "artist_id" to if (i < 2) 1 else 2,
                "album_id" to if (i < 2) 5 else 6, "genre_id" to 3, "playlist_id" to if (i == 1) 8 else 0, "date_added" to i))
        }
        val repository = FakeMediaStore.repository()

        val album = repository.queryItems(FakeMediaStore.query(MediaStore.Audio.Albums.getContentUri("external"), Type.GALLERY_AUDIO_ALBUM, "_id", "album", "numsongs")).single()
        assertEquals(listOf("Blue", "2", 3), listOf(album.name, album.description, album.type))
        val albumSongs = repository.queryItems(MediaQueries.createQuery(album.id.toString(), Type.GALLERY_AUDIO_ALBUM_SONGS)!!)
        assertEquals(listOf("Sun", "Rain"), albumSongs.map { it.name })
        assertEquals(listOf(11, 11), albumSongs.map { it.type })

        val artists = repository.queryByName(FakeMediaStore.query(audio, Type.GALLERY_AUDIO_ARTIST, "_id", "artist_id", "artist", "album_id"))
        assertEquals(setOf("Ann", "Bo"), artists.map { it.name }.toSet())
        val playlist = repository.queryItems(FakeMediaStore.query(MediaStore.Audio.Playlists.getContentUri("external"), Type.GALLERY_AUDIO_PLAYLIST, "_id", "name")).single()
        assertEquals("Road", playlist.name)
        val listSongs = repository.queryItems(MediaQueries.createQuery(playlist.id.toString(), Type.GALLERY_AUDIO_PLAYLIST_SONGS)!!)
        assertEquals(listOf("Sun"), listSongs.map { it.name })
        assertEquals(3, repository.queryItems(MediaQueries.createQuery("3", Type.GALLERY_AUDIO_GENRE_SONGS)!!).size)
    }

    @Test
    fun aFolderOpensItsOwnImages() {
        val store = FakeMediaStore.install()
        val images = MediaStore.Images.Media.getContentUri("external")
        for ((i, folder) in listOf("Camera", "Camera", "Screens").withIndex()) {
            store.insert(images, FakeMediaStore.row("_display_name" to "p$i.jpg", "bucket_id" to 10 + folder.length,
                "bucket_display_name" to folder, "date_added" to i))
        }
        val repository = FakeMediaStore.repository()
        val folders = repository.queryByName(FakeMediaStore.query(images, Type.GALLERY_IMAGE_BUCKETS, "_id", "bucket_id", "bucket_display_name"))
        val camera = folders.single { it.name == "Camera" }
        val inFolder = repository.queryItems(MediaQueries.createQuery(camera.id.toString(), Type.GALLERY_IMAGE_IN_BUCKET)!!)
        assertEquals(listOf("p1", "p0"), inFolder.map { it.name })
        // Items opened from a folder carry the in-folder type code.
        assertEquals(listOf(9, 9), inFolder.map { it.type })
    }
}
