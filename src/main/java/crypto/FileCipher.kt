package crypto

import java.io.File

/** Writes bytes to a file enciphered and reads them back. */
interface FileCipher {
    fun encrypt(file: File, bytes: ByteArray)

    fun decrypt(file: File): ByteArray
}
