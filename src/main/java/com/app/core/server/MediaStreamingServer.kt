package com.app.core.server

import android.content.Context
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.ParcelFileDescriptor
import com.app.R
import http.server.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.io.File
import java.io.FileNotFoundException
import java.net.InetAddress
import java.net.URLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Serves the files of the cast items over HTTP to the receiver: file paths, and content URIs
 * (MediaStore items) through the app's ContentResolver. Only what is handed to [urlFor] is served.
 * It listens on the device's Wi-Fi address, which a receiver on the same network reaches, else
 * (no Wi-Fi address, as under Robolectric) on the loopback; port 0 takes any free port.
 */
class MediaStreamingServer(context: Context) {
    private val appContext = context.applicationContext
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val server = HttpServer()
    private val files = ConcurrentHashMap<Int, String>()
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
            val served = files[id]
            val file = served?.let(::File)
            if (served != null && served.startsWith("content:")) {
                sendContent(Uri.parse(served), headers["range"], response)
            } else if (file == null || !file.isFile) {
                response.code = 404
                response.end()
            } else {
                val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                response.sendFile(file, type, headers["range"])
            }
        }
    }

    /** Sends a content URI's bytes (or the asked range) with the resolver's type; 404 when it cannot be opened. */
    private fun sendContent(uri: Uri, range: String?, response: http.server.ServerResponse) {
        val resolver = appContext.contentResolver
        val descriptor = try {
            resolver.openFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            null
        }
        // One opening gives the length and the bytes.
        descriptor.use {
            if (it == null || it.statSize < 0) {
                response.code = 404
                response.end()
                return
            }
            val type = resolver.getType(uri) ?: "application/octet-stream"
            response.sendStream({ ParcelFileDescriptor.AutoCloseInputStream(it) }, it.statSize, type, range)
        }
    }

    val isRunning: Boolean
        get() = server.isRunning

    /** Starts listening, once; later calls do nothing. Blocks while binding, so call it off the main thread. */
    @Synchronized
    fun start() {
        if (server.isRunning) return
        val wifi = appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        // The Wi-Fi address, an int in network (little-endian) byte order; 0 when there is none.
        val ip = wifi?.connectionInfo?.ipAddress ?: 0
        val address = if (ip == 0) InetAddress.getLoopbackAddress()
            else InetAddress.getByAddress(ByteArray(4) { (ip shr (8 * it)).toByte() })
        val configuredPort = appContext.resources.getInteger(R.integer.media_server_port)
        port = server.listen(address, configuredPort)
        // An IPv6 loopback (Android's) goes into URLs in brackets.
        host = address.hostAddress!!.let { if (':' in it) "[$it]" else it }
    }

    fun stop() {
        server.stop()
    }

    /** The URL the receiver loads [path] (a file path or a content URI) from, or null while the server is not running. */
    fun urlFor(path: String): String? {
        if (!server.isRunning) return null
        val file = File(path)
        val key = if (path.startsWith("content:")) path else file.absolutePath
        val id = ids.getOrPut(key) {
            val newId = nextId.getAndIncrement()
            files[newId] = key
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
