package formats

/** Names of the barcode formats by their number. */
object FormatNames {
    private val names = arrayOf(
        "AZTEC", "CODABAR", "CODE_39", "CODE_93", "CODE_128", "DATA_MATRIX", "EAN_8", "EAN_13", "ITF",
        "MAXICODE", "PDF_417", "QR_CODE", "RSS_14", "RSS_EXPANDED", "UPC_A", "UPC_E", "UPC_EAN_EXTENSION"
    )

    /** Format numbers start at 1. */
    @JvmStatic
    fun describe(format: Int): String = names.getOrNull(format - 1) ?: "null"
}
