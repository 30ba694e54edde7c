package app.highlight.views

import android.graphics.Rect
import android.view.View

/** Extracts the snapshot of a child view, so that children go through the same handler choice. */
fun interface ExtractFunctionAdapter {
    fun callExtract(view: View, clipRect: Rect, parentVisibleRect: Rect, scaleX: Float, scaleY: Float): Any?
}
