package graphics

import android.graphics.Path
import androidx.core.graphics.PathParser

object RenderStats {
    // The parameter types of an unbox call: the inline class itself.
    @JvmStatic
    fun forClass(type: Class<*>): List<Class<*>> = listOf(type)

    // SVG path data, e.g. "M0,0 L1,1".
    @JvmStatic
    fun parsePath(pathData: String): Path = PathParser.createPathFromPathData(pathData)
}
