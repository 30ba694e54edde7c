/*
 * Runs after a window has been drawn. It walks the attached root recursively, finds its surface
 * views and paints each one onto the capture canvas through the holder.
 */
package capture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.render.model.WindowSnapshot
import threading.Latch

/** Fills in the surface views of a captured window, then releases the waiting capture. */
class ViewDrawTask(
    private val window: WindowSnapshot,
    private val latch: Latch,
    private val canvas: Canvas,
    private val holder: Holder,
    kind: Int,
) : Runnable {
    private var root: View? = null

    override fun run() {
        try {
            val view = root
            if (view != null) drawSurfaces(view)
        } finally {
            // The latch is counted down in finally, so the waiting capture is released even when
            // root was never attached or drawing throws.
            latch.countDown()
        }
    }

    /** The view whose surface views are drawn; set by the scheduler before posting. */
    fun attach(view: View): ViewDrawTask {
        root = view
        return this
    }

    private fun drawSurfaces(view: View) {
        // Zero-sized surface views are skipped, because createBitmap rejects a zero width or
        // height.
        if (view is SurfaceView && view.width > 0 && view.height > 0) {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            holder.eraseBitmap(view, bitmap)
            val location = IntArray(2)
            view.getLocationInWindow(location)
            // The view's window coordinates are shifted by the window rect's origin. A view at
            // (120, 300) with rect left 20 and top 100 is drawn at (100, 200).
            canvas.drawBitmap(bitmap, location[0].toFloat() - window.rect.left, location[1].toFloat() - window.rect.top, null)
            bitmap.recycle()
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) drawSurfaces(view.getChildAt(i))
        }
    }
}
