package capture

import android.graphics.Canvas
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.r_2

/** Draws a view into the canvas on the main thread and flags whether it holds surface views. */
class ViewScanTask(
    private val hasSurfaceViews: r_2,
    private val view: View,
    private val canvas: Canvas,
    kind: Int,
) : Runnable {
    override fun run() {
        view.draw(canvas)
        hasSurfaceViews.a = containsSurfaceView(view)
    }

    private fun containsSurfaceView(view: View): Boolean {
        if (view is SurfaceView) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (containsSurfaceView(view.getChildAt(i))) return true
            }
        }
        return false
    }
}
