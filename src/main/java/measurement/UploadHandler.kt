package measurement

import java.io.IOException

/** Told when an upload finished: its app id, status, error, body and headers. */
interface UploadHandler {
    fun onUploadComplete(appId: String?, status: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?)
}
