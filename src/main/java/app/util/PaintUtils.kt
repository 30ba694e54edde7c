package app.util

import android.graphics.Paint

/**
 * Reads drawing attributes from paints.
 */
object PaintUtils {
    /** The color the paint draws text in. */
    @JvmStatic
    fun textColor(paint: Paint): Int = paint.color
}
