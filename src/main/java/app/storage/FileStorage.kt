/*
 * Reads and writes whole files through the composite adapter's file cache by absolute path,
 * turning any exception into a null or false result and logging each outcome. The text methods
 * layer UTF-8 on the byte methods, and an append is a read of the whole file followed by a
 * rewrite.
 */
package app.storage

import app.adapter.CompositeAdapter
import app.log.Logger

import java.io.File

class FileStorage(
    private val backend: CompositeAdapter,
) {
    fun readBytes(file: File): ByteArray? {
        val bytes = try {
            backend.readFileCache(file.absolutePath)
        } catch (e: Exception) {
            Logger.debugIfEnabled(8L, "Storage") {
                "Read error - ${file.absolutePath}: ${e.message}"
            }
            return null
        }
        Logger.debugIfEnabled(8L, "Storage") {
            "Read success - ${file.absolutePath}"
        }
        return bytes
    }

    fun readText(file: File): String? {
        // A null from readBytes passes through as null.
        return readBytes(file)?.toString(
            Charsets.UTF_8
        )
    }

    fun writeBytes(file: File, bytes: ByteArray): Boolean {
        try {
            backend.writeFileCache(file.absolutePath, bytes)
        } catch (e: Exception) {
            Logger.debugIfEnabled(8L, "Storage") {
                "Write error - ${file.absolutePath} (${bytes.size} bytes): ${e.message}"
            }
            return false
        }
        Logger.debugIfEnabled(8L, "Storage") {
            "Write success - ${file.absolutePath} (${bytes.size} bytes)"
        }
        return true
    }

    fun writeText(file: File, text: String, append: Boolean): Boolean {
        // Appending "c" to a file holding "ab" writes the bytes of "abc"; if the existing text
        // can't be read, nothing is written and false is returned.
        val data = if (append) {
            readText(
                file = file
            )?.let { existingData ->
                (existingData + text).toByteArray(
                    Charsets.UTF_8
                )
            } ?: return false
        } else {
            text.toByteArray(
                Charsets.UTF_8
            )
        }

        return writeBytes(
            file = file, bytes = data
        )
    }

}
