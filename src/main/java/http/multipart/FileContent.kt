/*
 * Describes one file as a multipart part with a fixed video field name, file name and MIME type.
 * Its size is read from disk on each access.
 */
package http.multipart

import java.io.File

data class FileContent(
    val file: File
) : MultipartPart {
    override val dispositionName: String = "video_data"
    override val dispositionFileName: String = "video.mp4"
    override val type: String = "video/mp4"
    override val encoding: String? = null
    /**
     * File.length() returns 0 for a missing file, so a missing file reports zero bytes rather than
     * failing.
     */
    override val length: Long
        get() = file.length()

    override fun hashCode(): Int {
        var result = dispositionName.hashCode()
        result = result * 31 + dispositionFileName.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + (encoding?.hashCode() ?: 0)
        return result * 31 + file.hashCode()
    }

    override fun toString(): String =
        "FileContent(dispositionName=$dispositionName, dispositionFileName=$dispositionFileName, " +
            "type=$type, encoding=$encoding, file=$file)"
}
