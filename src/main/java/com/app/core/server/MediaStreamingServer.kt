package com.app.core.server

import android.content.Context
import com.app.R
import http.server.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.net.InetAddress
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves the files of the cast items over HTTP to the receiver. Only files handed to [urlFor] are
 * served. The address comes from the settings (keyMediaServerHost, else the media_server_host
 * resource); port 0 takes any free port.
 */
class MediaStreamingServer(context: Context) {
    private val appContext = context.applicationContext
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val server = HttpServer()
    private val files = ConcurrentHashMap<Int, File>()
    private val ids = ConcurrentHashMap<String, Int>()
    private val nextId = AtomicInteger(1)

    @Volatile
    var host: String = ""
        private set

    @Volatile
    var port: Int = 0
        private set

    init {
        server.get("/media/([0-9]+)(/[^/]*)?") { path, headers, response ->
            val id = path.substring("/media/".length).substringBefore('/').toInt()
            val file = files[id]
            if (file == null || !file.isFile) {
                response.code = 404
                response.end()
            } else {
                val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                response.sendFile(file, type, headers["range"])
            }
        }
    }

    val isRunning: Boolean
        get() = server.isRunning

    /** Starts listening, once; later calls do nothing. Blocks while binding, so call it off the main thread. */
    @Synchronized
    fun start() {
        if (server.isRunning) return
        val prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(appContext)
        val configuredHost = prefs.getString("keyMediaServerHost", null)
        val address = if (configuredHost.isNullOrEmpty()) appContext.getString(R.string.media_server_host) else configuredHost
        val configuredPort = appContext.resources.getInteger(R.integer.media_server_port)
        port = server.listen(InetAddress.getByName(address), configuredPort)
        host = address
    }

    fun stop() {
        server.stop()
    }

    /** The URL the receiver loads [path] from, or null while the server is not running. */
    fun urlFor(path: String): String? {
        if (!server.isRunning) return null
        val file = File(path)
        val id = ids.getOrPut(file.absolutePath) {
            val newId = nextId.getAndIncrement()
            files[newId] = file
            newId
        }
        val name = java.net.URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")
        return "http://$host:$port/media/$id/$name"
    }

    companion object {
        /** The one server of the process, shared by the screens and the cast service. */
        @JvmStatic
        var instance: MediaStreamingServer? = null
    }
}
