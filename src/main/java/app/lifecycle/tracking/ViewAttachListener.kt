/*
 * Keeps a pre-draw listener on each tracked view while it is attached. On detach, it removes that
 * listener and clears the view from the tracker and from the highlighter caches.
 */
package app.lifecycle.tracking

import android.view.View
import app.R
import app.render.wireframe.WireframeCallback
import app.render.wireframe.WireframeRemover
import app.support.SupportUtils
import app.tracing.FrameTracing
import app.tracking.ViewTrackingListener
import app.util.ListUtils

class ViewAttachListener(val tracker: ViewTracker) : ViewTrackingListener {
    override fun onViewAttached(view: View) {
        val preDrawListener = PreDrawListener(tracker, view)
        // The tag keeps the listener instance, so detach can remove that same object from the tree
        // observer.
        view.setTag(R.id.view_tracker_pre_draw_listener_tag, preDrawListener)
        view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onViewDetached(view: View) {
        val listenerVal = view.getTag(R.id.view_tracker_pre_draw_listener_tag)
        // A view that has no such tag was not attached through this listener and is ignored.
        val preDrawListener = listenerVal as? PreDrawListener ?: return
        view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        tracker.pendingChangedViews.remove(view)
        // Only the first detach before the next frame opens a capture; ViewChangeFrameCallback
        // ends it and clears viewDetached.
        if (!tracker.viewDetached) {
            if (tracker.recorder != null) {
                FrameTracing.beginCapture()
            }
            tracker.viewDetached = true
        }

        if (tracker.recorder == null) return
        if (Highlighter.mode == HighlightMode.NONE) return

        val pathCache = Highlighter.pathCache
        val snapshot = pathCache.snapshotsByView.remove(view)
        // If the view had no snapshot and nothing was selected, null equals null and the selection
        // is reset anyway.
        if (snapshot == pathCache.selectedSnapshot) {
            pathCache.selectionPoint.set(0, 0)
            pathCache.selectedSnapshot = null
        }
        val snapshots = pathCache.snapshots
        if (snapshot != null) snapshots.remove(snapshot)

        pathCache.dirty = true
        if (Highlighter.mode == HighlightMode.WIREFRAME_SCREENSHOT) {
            val renderer = Highlighter.renderer
            val geometry = renderer.geometry
            SupportUtils.findLastMatch(geometry, WireframeCallback(view, 0))
            ListUtils.removeMatching(
                geometry,
                WireframeRemover(view)
            )
        }
    }
}
