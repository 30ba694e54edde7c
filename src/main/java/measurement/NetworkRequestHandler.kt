package measurement

import java.io.IOException

/** Handles the response of an upload request. */
interface NetworkRequestHandler {
    fun handleResponse(fromNetwork: Boolean, status: Int, error: IOException?, body: ByteArray?)
}
