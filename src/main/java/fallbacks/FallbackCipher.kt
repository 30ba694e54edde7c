package fallbacks

import crypto.FileCipher
import java.io.File

/** Used when no key can be had: the bytes are written and read as they are. */
class FallbackCipher(val kind: Int) : FileCipher {
    override fun encrypt(file: File, bytes: ByteArray) {
        file.writeBytes(bytes)
    }

    override fun decrypt(file: File): ByteArray = file.readBytes()
}
