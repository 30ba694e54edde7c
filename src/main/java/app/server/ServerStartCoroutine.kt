package app.server

import android.util.Log
import com.app.core.server.MediaStreamingServer
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * Coroutine block that starts the media server; a failure to bind is logged.
 */
class ServerStartCoroutine(private val server: MediaStreamingServer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            server.start()
            Log.d("onServer", "media server on ${server.host}:${server.port}")
        } catch (e: IOException) {
            Log.e("onServer", "media server failed to start", e)
        }
    }
}
