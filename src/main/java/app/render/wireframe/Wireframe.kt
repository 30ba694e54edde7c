package app.render.wireframe

import android.graphics.Rect
import android.view.View

/** One wireframe drawn over a view: the view and its bounds. */
class Wireframe(val view: View, val rect: Rect)
