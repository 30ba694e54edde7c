/*
 * Wraps ColorUtils to composite, re-alpha and measure packed ARGB color ints.
 */
package colors

import androidx.core.graphics.ColorUtils

object ColorMath {
    // Draws overlay over background.
    @JvmStatic
    fun composite(overlay: Int, background: Int): Int = ColorUtils.compositeColors(overlay, background)

    /**
     * Alpha must be 0 to 255; ColorUtils rejects other values.
     */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /**
     * Runs from 0 for black to 1 for white.
     */
    @JvmStatic
    fun luminance(color: Int): Double = ColorUtils.calculateLuminance(color)
}
