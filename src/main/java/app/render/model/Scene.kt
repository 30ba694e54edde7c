/*
 * Describes one captured scene with its bounds, orientation, type and window snapshots.
 */
package app.render.model

import android.graphics.Rect

data class Scene(
    val id: String,
    val time: Long,
    val rect: Rect,
    val orientation: Int,
    val type: Int,
    val windows: List<WindowSnapshot>,
) {

    /**
     * Prints orientation and type as names: orientation 3 becomes LANDSCAPE and type 2 becomes
     * MIRRORED, while any unmapped code, such as 0, prints the text null.
     */
    override fun toString(): String {
        return "Scene(id=$id, time=$time, rect=$rect, orientation=${
            when (orientation) {
                1 -> "PORTRAIT"
                2 -> "PORTRAIT_REVERSED"
                3 -> "LANDSCAPE"
                4 -> "LANDSCAPE_REVERSED"
                else -> "null"
            }
        }, type=${
            when (type) {
                1 -> "DEVICE"
                2 -> "MIRRORED"
                3 -> "CONNECTED"
                else -> "null"
            }
        }, windows=$windows)"
    }
}
