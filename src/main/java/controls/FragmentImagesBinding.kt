/*
 * Finds the queue screen's control views in an inflated layout by id and holds them as typed
 * fields. bind looks the ten ids up in list order, so views[n] belongs to the n-th id, then casts
 * each to its field's type. A view absent under the root stops the binding with a
 * NullPointerException; a view of another class throws ClassCastException.
 */
package controls

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewBindingUtils
import com.app.R

/**
 * Binding of layout_queue_controls, the queue screen's controls: title, times, the stream seek bar
 * and the slideshow progress, previous, play/pause, next, repeat and shuffle.
 */
class FragmentImagesBinding(
    val root: ConstraintLayout,
    val titleText: TextView,
    val positionText: TextView,
    val durationText: TextView,
    val seekBar: SeekBar,
    val loadingProgress: ProgressBar,
    val actionPrevious: ImageView,
    val playPauseButton: ImageView,
    val actionNext: ImageView,
    val repeatButton: ImageView,
    val shuffleButton: ImageView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): FragmentImagesBinding {
            // The order must match the constructor's arguments after root; moving an id shifts
            // every later index.
            val ids = intArrayOf(
                R.id.title_text, R.id.position_text, R.id.duration_text, R.id.seek_bar,
                R.id.loading_progress, R.id.action_previous, R.id.play_pause_button, R.id.action_next,
                R.id.repeat_button, R.id.shuffle_button
            )
            // The first view missing names its id in the exception.
            val views = ids.map {
                ViewBindingUtils.findChildViewById(view, it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            // The view passed in becomes root, so it must itself be a ConstraintLayout.
            return FragmentImagesBinding(
                view as ConstraintLayout, views[0] as TextView, views[1] as TextView, views[2] as TextView,
                views[3] as SeekBar, views[4] as ProgressBar, views[5] as ImageView, views[6] as ImageView,
                views[7] as ImageView, views[8] as ImageView, views[9] as ImageView
            )
        }
    }
}
