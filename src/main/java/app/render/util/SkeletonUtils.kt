package app.render.util

import android.graphics.Rect
import android.view.View
import app.reflect.ViewReflection

object SkeletonUtils {
    // The class name and identity hash, e.g. "android.widget.TextView@1a2b3c".
    @JvmStatic
    fun describeView(view: View): String = view.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(view))

    // Scales every edge about the origin.
    @JvmStatic
    fun scaleRect(scaleX: Float, scaleY: Float, rect: Rect) {
        if (scaleX == 1f && scaleY == 1f) {
            return
        }
        rect.left = Math.rint((rect.left * scaleX).toDouble()).toInt()
        rect.top = Math.rint((rect.top * scaleY).toDouble()).toInt()
        rect.right = Math.rint((rect.right * scaleX).toDouble()).toInt()
        rect.bottom = Math.rint((rect.bottom * scaleY).toDouble()).toInt()
    }

    // True when rect lies wholly inside bounds.
    @JvmStatic
    fun contains(rect: Rect, bounds: Rect): Boolean = bounds.contains(rect)

    @JvmStatic
    fun readField(name: String, target: Any): Any? = ViewReflection.readField(name, target)
}
