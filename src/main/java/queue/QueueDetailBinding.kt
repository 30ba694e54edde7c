/*
 * Binds the queue detail layout by finding its recycler, pause icon and playback-controls child
 * under a ConstraintLayout root. The controls child is then bound through its own binding.
 */
package queue

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ViewBindingUtils
import com.app.R
import controls.PlaybackControlsBinding

/**
 * Binding of layout_queue_detail: the queue's thumbnail strip, the pause mark and the playback
 * controls.
 */
class QueueDetailBinding(
    val root: ConstraintLayout,
    val queueRecycler: RecyclerView,
    val pauseIcon: ImageView,
    val playbackControls: PlaybackControlsBinding,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): QueueDetailBinding {
            // The lookups run in the order recycler, pause icon, controls, and id is reassigned
            // before each so that the exception names the first view that is missing.
            var id = R.id.queue_recycler
            val recycler = ViewBindingUtils.findChildViewById(view, id) as RecyclerView?
            if (recycler != null) {
                id = R.id.pause_icon
                val pauseIcon = ViewBindingUtils.findChildViewById(view, id) as ImageView?
                if (pauseIcon != null) {
                    id = R.id.playback_controls
                    // The controls are found as a plain View and handed to
                    // PlaybackControlsBinding.bind rather than cast.
                    val controls = ViewBindingUtils.findChildViewById(view, id)
                    if (controls != null) {
                        return QueueDetailBinding(view as ConstraintLayout, recycler, pauseIcon, PlaybackControlsBinding.bind(controls))
                    }
                }
            }
            // This is reached only when one of the lookups returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
