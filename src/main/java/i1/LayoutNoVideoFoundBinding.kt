/*
 * Binds the empty-state layout by looking up its image, title and description children and
 * wrapping them with the root, which must be a ConstraintLayout. The lookups stop at the first
 * missing child.
 */
package i1

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewBindingUtils
import com.app.R

/** Binding of layout_no_video_found, the panel shown when a folder or list is empty. */
class LayoutNoVideoFoundBinding(
    val root: ConstraintLayout,
    val image: ImageView,
    val title: TextView,
    val description: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View): LayoutNoVideoFoundBinding {
            // id always holds the last id looked up, so the exception names the first child not
            // found, e.g. R.id.title when the image exists but the title does not.
            var id = R.id.image
            val image = ViewBindingUtils.findChildViewById(view, id) as ImageView?
            if (image != null) {
                id = R.id.title
                val title = ViewBindingUtils.findChildViewById(view, id) as TextView?
                if (title != null) {
                    id = R.id.description
                    val description = ViewBindingUtils.findChildViewById(view, id) as TextView?
                    if (description != null) {
                        return LayoutNoVideoFoundBinding(view as ConstraintLayout, image, title, description)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
