/*
 * Holds one skeleton's type, colors, radius and bounds, its optional clip and outline, and an
 * enabled flag.
 */
package app.render.model

import android.graphics.Rect

import app.render.model.ArrayHolder

data class Skeleton(
    val type: Int,
    val colors: ArrayHolder,
    val radius: Int,
    val rect: Rect,
    val clip: Boolean?,
    val outline: ElevationShadow?,
    val enabled: Boolean,
) {

    /**
     * Maps type 1 to GENERAL, 2 to TEXT and any other value to null, and leaves out clip, outline
     * and enabled.
     */
    override fun toString(): String {
        return "Skeleton(type: ${
            when (type) {
                1 -> "GENERAL"
                2 -> "TEXT"
                else -> "null"
            }
        }, colors: $colors, radius: $radius, rect: $rect)"
    }
}
