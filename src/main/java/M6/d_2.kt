package M6

import androidx.core.provider.FontsContractCompat

/** Reads the weight and slant of a font entry (kind picks the owner; 9 is the font matcher). */
class d_2(val kind: Int) {

    fun f(font: FontsContractCompat.FontInfo): Int = font.weight

    fun g(font: FontsContractCompat.FontInfo): Boolean = font.isItalic
}
