/*
 * Holds the title and description text views of an empty-list panel, found by id under a
 * ConstraintLayout root.
 */
package nodata

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewBindingUtils
import com.app.R

/** Binding of layout_no_images, the panel shown when a list is empty. */
class NoImagesBinding(val root: ConstraintLayout, val titleText: TextView, val descriptionText: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View): NoImagesBinding {
            // id is reassigned before each lookup so that the exception names the first view that
            // is missing; title is looked up before description.
            var id = R.id.no_images_title
            val title = ViewBindingUtils.findChildViewById(view, id) as TextView?
            if (title != null) {
                id = R.id.no_images_description
                val description = ViewBindingUtils.findChildViewById(view, id) as TextView?
                if (description != null) {
                    // The root is cast here, so a view that is not a ConstraintLayout throws
                    // ClassCastException.
                    return NoImagesBinding(view as ConstraintLayout, title, description)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
