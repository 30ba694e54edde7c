package capture

import android.graphics.Bitmap
import android.view.SurfaceView
import android.view.View
import app.render.model.ViewSnapshot
import app.render.model.WindowSnapshot

/** Draws a captured window's views, and its surface views, into a bitmap. */
interface Holder {
    fun drawViewToBitmap(view: View, window: WindowSnapshot, viewSnapshot: ViewSnapshot, bitmap: Bitmap)

    fun eraseBitmap(view: SurfaceView, bitmap: Bitmap)
}
