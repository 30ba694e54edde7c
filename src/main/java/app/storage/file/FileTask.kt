/*
 * Composite adapter built on a file cipher that also keeps the given file's absolute path.
 */
package app.storage.file

import app.adapter.CompositeAdapter

import crypto.FileCipher

import java.io.File

class FileTask(
    file: File,
    fileCipher: FileCipher,
) : CompositeAdapter(
    fileCipher, 1
) {
    val path = file.absolutePath
}
