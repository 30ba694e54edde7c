/*
 * Handles views that implement ScrollingView, looked up by name: children are not captured,
 * matched views classify as 1, and scroll offsets come from the interface's compute methods.
 */
package app.highlight.views

import android.graphics.Point
import android.view.View
import androidx.core.view.ScrollingView
import app.analytics.findClassOrNull
import skeleton.ViewGroupSkeletonBuilder

class ScrollingViewHandler : ViewGroupSkeletonBuilder() {
    val scrollingViewClass = findClassOrNull("androidx.core.view.ScrollingView")

    override fun getViewClass() = scrollingViewClass
    override fun shouldCaptureChildren(view: View) = false
    override fun classifyView(view: View): Int = 1

    override fun getScrollOffset(view: View): Point? {
        if (view !is ScrollingView) return super.getScrollOffset(view)
        // Any throwable falls back to the base offset; otherwise offsets of 0 and 240 yield
        // Point(0, 240).
        return try {
            Point((view as ScrollingView).computeHorizontalScrollOffset(), (view as ScrollingView).computeVerticalScrollOffset())
        } catch (e: Throwable) {
            super.getScrollOffset(view)
        }
    }
}
