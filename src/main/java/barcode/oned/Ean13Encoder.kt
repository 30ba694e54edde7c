/*
 * Builds a one-row, 95-module EAN-13 matrix from a digit string. encode checks the length, the
 * digits and the check digit, then writes the guard and digit patterns left to right through a
 * local put that advances a shared position. The first digit is not drawn itself: through PARITY
 * it picks an L or a G pattern for each of the next six, and the last six always use R patterns.
 */
package barcode.oned

import barcode.BarcodeMatrix
import java.util.EnumMap

/** Encodes 13 digits (or 12, adding the check digit) as an EAN-13 bar pattern one module high. */
class Ean13Encoder(kind: Int) {
    fun encode(contents: String, format: Int, hints: EnumMap<*, *>?): BarcodeMatrix? {
        if (format != EAN_13) {
            throw IllegalArgumentException("Can only encode EAN_13, but got $format")
        }
        var digits = contents
        // A 12-character input gets its check digit appended first. Any non-digit characters are
        // still rejected by the digit test below.
        if (digits.length == 12) {
            digits += checkDigit(digits)
        } else if (digits.length != 13) {
            throw IllegalArgumentException("Requested contents should be 12 or 13 digits long, but got " + digits.length)
        }
        if (!digits.all { it in '0'..'9' }) {
            throw IllegalArgumentException("Input should only contain digits 0-9")
        }
        // For 12-digit input this always passes, because the digit was just computed from the same
        // twelve.
        if (checkDigit(digits.substring(0, 12)) != digits[12]) {
            throw IllegalArgumentException("Contents do not pass checksum")
        }
        // The width is 3 + 6×7 + 5 + 6×7 + 3 = 95 modules: start guard, left half, middle guard,
        // right half and end guard.
        val matrix = BarcodeMatrix(95, 1)
        var pos = 0
        fun put(pattern: String) {
            for (c in pattern) {
                matrix[pos++, 0] = c == '1'
            }
        }
        put("101")
        val parity = PARITY[digits[0] - '0']
        for (i in 1..6) {
            val d = digits[i] - '0'
            put(if (parity[i - 1] == 'G') G_CODES[d] else L_CODES[d])
        }
        put("01010")
        for (i in 7..12) {
            put(R_CODES[digits[i] - '0'])
        }
        put("101")
        return matrix
    }

    private fun checkDigit(twelve: String): Char {
        var sum = 0
        for (i in twelve.indices) {
            val d = twelve[i] - '0'
            // The weights alternate 1 and 3 from index 0. For "123456789012" the sum is 26 + 3×22
            // = 92.
            sum += if (i % 2 == 0) d else d * 3
        }
        // The outer modulo turns a sum ending in 0 into '0' instead of 10. For a sum of 92 this
        // gives (10 − 2) % 10 = 8.
        return '0' + (10 - sum % 10) % 10
    }

    companion object {
        private const val EAN_13 = 8

        private val L_CODES = arrayOf(
            "0001101", "0011001", "0010011", "0111101", "0100011", "0110001", "0101111", "0111011", "0110111", "0001011"
        )
        private val G_CODES = arrayOf(
            "0100111", "0110011", "0011011", "0100001", "0011101", "0111001", "0000101", "0010001", "0001001", "0010111"
        )
        private val R_CODES = arrayOf(
            "1110010", "1100110", "1101100", "1000010", "1011100", "1001110", "1010000", "1000100", "1001000", "1110100"
        )
        private val PARITY = arrayOf(
            "LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG", "LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL"
        )
    }
}
