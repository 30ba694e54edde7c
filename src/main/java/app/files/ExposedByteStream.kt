package app.files

import java.io.ByteArrayOutputStream

// Gives direct access to the internal buffer without copying it.
class ExposedByteStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Length is the capacity, not size(); growth replaces the array, so a held reference goes
     * stale.
     */
    val buffer: ByteArray
        get() = buf
}
