/*
 * Builds the binding from a ConstraintLayout root after finding its title and description children
 * by id. It fails before construction if either child is missing.
 */
package empty

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewBindingUtils
import com.app.R

/** Binding of layout_no_images as the video screen names it: a title and a subtitle. */
class NoVideoFoundBinding(val root: ConstraintLayout, val title: TextView, val subtitle: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View): NoVideoFoundBinding {
            // id always holds the id of the view being looked up, so the error names whichever
            // lookup failed first.
            var id = R.id.no_images_title
            val title = ViewBindingUtils.findChildViewById(view, id) as TextView?
            if (title != null) {
                id = R.id.no_images_description
                val subtitle = ViewBindingUtils.findChildViewById(view, id) as TextView?
                if (subtitle != null) {
                    return NoVideoFoundBinding(view as ConstraintLayout, title, subtitle)
                }
            }
            // Reached when either view is missing. For example, a found title with no description
            // reports the name of no_images_description.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
