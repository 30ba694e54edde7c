package app.actionmode

import android.text.format.DateUtils
import app.hint.buildHint
import app.showcase.SnackbarPosition
import com.app.gallery.VideoFragment
import kotlinx.coroutines.delay

/**
 * The function waits 3000 ms before anchoring the hint. Nothing is shown when there is no layout
 * manager or no view at position 0.
 */
suspend fun scrollHint(fragment: VideoFragment) {
    delay(3L * DateUtils.SECOND_IN_MILLIS)
    //add scrolling hint
    var layoutManager = fragment.fragmentVideosBinding.recyclerView.run {
        layoutManager
    }
    layoutManager?.findViewByPosition(0)?.apply {
        buildHint(fragment.requireActivity(),
            fragment.requireContext().getString(R.string.scrolling), fragment.requireContext().getString(R.string.long_press_to_show_more_options), this, "10",
            SnackbarPosition.TOP).show()

    }
}
