package encoding

import barcode.BarcodeMatrix
import java.util.EnumMap

/** Encodes contents in one barcode format. */
interface BarcodeEncoder {
    fun encodeUpcA(contents: String?, format: Int, hints: EnumMap<*, *>?): BarcodeMatrix?
}
