/*
 * Encrypts byte arrays into files and reads them back with AES in CBC mode, using the caller's
 * key.
 */
package crypto

import java.io.File
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class AesFileCipher(val key: SecretKey) : FileCipher {
    override fun encrypt(file: File, bytes: ByteArray) {
        lateinit var iv: ByteArray
        // No IV is passed to init, so the cipher generates its own, and the code reads it back
        // after doFinal so decrypt can rebuild the same state.
        with(Cipher.getInstance("AES/CBC/PKCS7Padding")) {
            init(Cipher.ENCRYPT_MODE, key)
            val encryptedData = doFinal(bytes)
            iv = this.iv
            // The file holds the 16-byte IV followed by the ciphertext
            file.writeBytes(iv + encryptedData)
        }
    }

    override fun decrypt(file: File): ByteArray {
        val fileBytes = file.readBytes()
        // Files shorter than one IV yield an empty array rather than an exception.
        if (fileBytes.size < 16) return byteArrayOf()

        val iv = fileBytes.copyOfRange(0, 16)
        val encryptedBytes = fileBytes.copyOfRange(16, fileBytes.size)

        with(Cipher.getInstance("AES/CBC/PKCS7Padding")) {
            // A wrong key or corrupted data usually surfaces here or in doFinal as a padding
            // exception.
            init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            return doFinal(encryptedBytes)
        }
    }
}
