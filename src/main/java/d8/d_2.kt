package d8

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.CRC32

/**
 * A gzip stream being read: the header's running checksum (i), whether the header is checksummed
 * (h), what failed (f) and the next step (h).
 */
class d_2 {
    @JvmField
    val i = CRC32()

    @JvmField
    var h = false

    @JvmField
    var failure: IOException? = null

    fun f(e: IOException) {
        failure = e
    }

    fun h(next: Y7.p_2) {
        next.a(this)
    }

    companion object {
        /** The two bytes read as a 16-bit value in the given order. */
        @JvmStatic
        fun m(bytes: ByteArray, order: ByteOrder): Short = ByteBuffer.wrap(bytes, 0, 2).order(order).short
    }
}
