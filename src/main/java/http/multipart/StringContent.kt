/*
 * Wraps a caller-named string as a JSON multipart part with no file name or encoding. Its length
 * is the UTF-8 byte count.
 */
package http.multipart

data class StringContent(
    override val dispositionName: String,
    val string: String
) : MultipartPart {
    override val dispositionFileName: String? = null
    override val type: String = "application/json"
    override val encoding: String? = null
    /**
     * Counts encoded bytes, not UTF-16 chars: "é" gives 2 here, as it takes 2 bytes in UTF-8.
     */
    override val length: Long
        get() = string.toByteArray(Charsets.UTF_8).size.toLong()

    /**
     * Only dispositionName and string vary between instances, as in the data-class equals, so
     * equal parts always hash equally.
     */
    override fun hashCode(): Int {
        var result = dispositionName.hashCode()
        result = result * 31 + (dispositionFileName?.hashCode() ?: 0)
        result = result * 31 + type.hashCode()
        return result * 31 + string.hashCode()
    }

    override fun toString(): String =
        "StringContent(dispositionName=$dispositionName, dispositionFileName=$dispositionFileName, " +
            "type=$type, string=$string)"
}
