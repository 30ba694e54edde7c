package measurement

import java.io.IOException

/** Told when a network request finished: its status, error, body and headers. */
interface RequestCallback {
    fun onRequestFinished(v: String?, i: Int, e: IOException?, responseBody: ByteArray?, responseHeaders: Map<*, *>?)
}
