package loading

import android.view.View
import app.viewbinding.ViewBindingUtils
import com.app.R

/**
 * Binding of layout_frame_loading: the loading overlay of the queue screens.
 */
class LoadingBinding(val root: View, val loadingLayout: View) {
    // The queue screen's name for the overlay.
    val loadingView get() = loadingLayout

    companion object {
        @JvmStatic
        fun bind(view: View): LoadingBinding {
            val loadingLayout = ViewBindingUtils.findChildViewById(view, R.id.loading_layout)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loading_layout))
            return LoadingBinding(view, loadingLayout)
        }
    }
}
