/*
 * Finds the queue detail controls' child views in an inflated layout by id and holds them as typed
 * fields. bind looks the ids up in list order and stops with a NullPointerException at the first
 * one absent. It then casts views[n] to the type of the n-th field after root. The last two ids
 * are included layouts, which go to NoImagesBinding.bind instead of being cast.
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
import toggle.NoImagesBinding

/**
 * Binding of layout_playback_controls, the queue detail page's controls: title, times, the cast
 * and slideshow seek bars, the buttons and the Auto Play and Swipe Casting switches.
 */
class PlaybackControlsBinding(
    val root: ConstraintLayout,
    val titleText: TextView,
    val castPositionText: TextView,
    val castDurationText: TextView,
    val castSeekBar: SeekBar,
    val streamSeekBar: ProgressBar,
    val actionPrevious: ImageView,
    val rewindButton: ImageView,
    val playPauseButton: ImageView,
    val forwardButton: ImageView,
    val actionNext: ImageView,
    val closeButton: ImageView,
    val autoPlaySwitchLayout: NoImagesBinding,
    val castSwitchLayout: NoImagesBinding,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): PlaybackControlsBinding {
            // Keep this order matched to the constructor. Adding or moving an id shifts every
            // later index, and a type that no longer matches throws ClassCastException in bind.
            val ids = intArrayOf(
                R.id.title_text, R.id.cast_position_text, R.id.cast_duration_text, R.id.cast_seek_bar,
                R.id.stream_seek_bar, R.id.action_previous, R.id.rewind_button, R.id.play_pause_button,
                R.id.forward_button, R.id.action_next, R.id.close_button, R.id.auto_play_switch_layout,
                R.id.cast_switch_layout
            )
            // The first view missing names its id in the exception.
            val views = ids.map {
                ViewBindingUtils.findChildViewById(view, it)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
            }
            // The view passed in is the root, so it must itself be a ConstraintLayout.
            return PlaybackControlsBinding(
                view as ConstraintLayout, views[0] as TextView, views[1] as TextView, views[2] as TextView,
                views[3] as SeekBar, views[4] as ProgressBar, views[5] as ImageView, views[6] as ImageView,
                views[7] as ImageView, views[8] as ImageView, views[9] as ImageView, views[10] as ImageView,
                NoImagesBinding.bind(views[11]), NoImagesBinding.bind(views[12])
            )
        }
    }
}
