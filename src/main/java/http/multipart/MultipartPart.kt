package http.multipart

/** One part of a multipart body: its disposition names, content type, encoding and length. */
interface MultipartPart {
    val dispositionName: String
    val dispositionFileName: String?
    val type: String
    val encoding: String?
    val length: Long
}
