/*
 * Starts a real MediaStreamingServer on the local host and reads from it over HTTP. A file handed
 * to it through urlFor must answer a byte range with 206 and the exact slice. A URL whose media id
 * was never handed out, and a path outside the server's scheme, must both answer 404. stop runs in
 * finally, so a failed check does not leave the port open.
 */
package com.app.core.server

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MediaStreamingServerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun servesOnlyHandedFilesAndByteRanges() {
        val server = MediaStreamingServer(RuntimeEnvironment.getApplication())
        server.start()
        try {
            // Byte i holds i.toByte(), so any range can be checked by position; values wrap past
            // 127, but positions 10 to 19 do not.
            val file = File(folder.root, "clip.mp4").apply { writeBytes(ByteArray(1000) { it.toByte() }) }
            val url = server.urlFor(file.path)!!

            val ranged = URL(url).openConnection() as HttpURLConnection
            ranged.setRequestProperty("Range", "bytes=10-19")
            // The inclusive range 10-19 is 10 bytes; Content-Range names it with the total length
            // 1000.
            assertEquals(206, ranged.responseCode)
            assertEquals("bytes 10-19/1000", ranged.getHeaderField("Content-Range"))
            assertArrayEquals(ByteArray(10) { (it + 10).toByte() }, ranged.inputStream.readBytes())

            // A file never handed to the server is not reachable, whatever its id.
            val other = url.replace(Regex("/media/[0-9]+/"), "/media/99/")
            assertEquals(404, (URL(other).openConnection() as HttpURLConnection).responseCode)
            assertEquals(404, (URL("http://${server.host}:${server.port}/etc/passwd").openConnection() as HttpURLConnection).responseCode)
        } finally {
            server.stop()
        }
    }
}
