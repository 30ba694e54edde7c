/*
 * Creates two invisible, one-pixel-wide window views, a reference and an overlay, and computes the
 * screen rectangle that lies between the bottom of the overlay and the bottom of the reference.
 * Each layout change of either view recomputes this rectangle and stores it on the owning
 * OverlayTracker. An OverlayRectEvent is sent only when the value changes. Neither view is on
 * screen until addOverlayWindows attaches them through the window manager.
 */
package app.focus

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.R
import app.event.EventIds
import app.model.OverlayRectEvent
import com.bumptech.glide.c_2

class OverlayLayout(private val owner: OverlayTracker, activity: Activity) : View.OnLayoutChangeListener {
    val referenceView = FrameLayout(activity).apply {
        // OverlayTracker skips roots with this id or the overlay id, so these windows never become
        // tracked roots themselves.
        id = R.id.action_bar_hitbox_frame_id
        setTag(R.id.decor_view_tag_id, true)
        setTag(R.id.target_view_tag_id, true)
        setTag(R.id.overlay_view_tag_id, true)
    }
    val overlayView = FrameLayout(activity).apply {
        id = R.id.overlay_view_id
        setTag(R.id.decor_view_tag_id, true)
        setTag(R.id.target_view_tag_id, true)
        setTag(R.id.overlay_view_tag_id, true)
    }

    init {
        referenceView.addOnLayoutChangeListener(this)
        overlayView.addOnLayoutChangeListener(this)

        // Alpha 0 hides both views while they still take part in layout.
        referenceView.alpha = 0f
        overlayView.alpha = 0f
    }

    fun addOverlayWindows() {
        // One pixel wide, full height windows: overlay at the top right, reference at the top left
        val overlayParams = WindowManager.LayoutParams(1, -1, 2, 131128, -2)
        overlayParams.gravity = 53
        c_2.n(overlayView.context).addView(overlayView, overlayParams)
        val referenceParams = WindowManager.LayoutParams(1, -1, 2, 56, -2)
        referenceParams.gravity = 51
        c_2.n(referenceView.context).addView(referenceView, referenceParams)
    }

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A zero height means a view is not laid out yet; returning keeps the previous rect.
        val roH = referenceView.height
        val keH = overlayView.height
        val result = if (roH == 0 || keH == 0) {
            return
        } else if (keH < roH) {
            // Area between the bottom of the overlay window and the bottom of the reference window
            overlayView.getLocationOnScreen(owner.location)
            // Example: location (1079, 0), overlay bottom 1500, right 1, reference bottom 2200
            // gives Rect(0, 1500, 1080, 2200).
            val rect = Rect(
                0,
                owner.location[1] + overlayView.bottom,
                owner.location[0] + overlayView.right,
                owner.location[1] + referenceView.bottom
            )
            rect
        } else {
            // An overlay as tall as or taller than the reference reports no rect.
            null
        }
        // Rect compares by coordinates, so repeated layouts with the same geometry send nothing.
        if (result != owner.overlayRect) {
            owner.overlayRect = result
            val overlayRectEvent = OverlayRectEvent(EventIds.next(), System.currentTimeMillis(), result)
            c_2.u(owner.sink, overlayRectEvent)
        }
    }
}
