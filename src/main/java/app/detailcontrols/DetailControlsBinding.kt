/*
 * Binds the detail page's control views from an inflated layout: bind looks up the toolbar, back
 * button and the two lists by id under the given root, in that order, and wraps them with the
 * root, cast to ConstraintLayout; a missing view throws NullPointerException.
 */
package app.detailcontrols

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewbinding.ViewBindingUtils
import com.app.R

/**
 * Binding of layout_detail_page, the detail page's controls over the pager: the toolbar with its
 * back button, the thumbnail strip and the strip of the current item's labels.
 */
class DetailControlsBinding(
    val root: ConstraintLayout,
    val toolbar: Toolbar,
    val backButton: ImageView,
    val itemsList: RecyclerView,
    val labelsList: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): DetailControlsBinding {
            // id always holds the id being looked up, so the error names the first missing view;
            // later ids are never searched.
            var id = R.id.toolbar
            val toolbar = ViewBindingUtils.findChildViewById(view, id) as Toolbar?
            if (toolbar != null) {
                id = R.id.backButton
                val backButton = ViewBindingUtils.findChildViewById(view, id) as ImageView?
                if (backButton != null) {
                    id = R.id.itemsList
                    val itemsList = ViewBindingUtils.findChildViewById(view, id) as RecyclerView?
                    if (itemsList != null) {
                        id = R.id.labelsList
                        val labelsList = ViewBindingUtils.findChildViewById(view, id) as RecyclerView?
                        if (labelsList != null) {
                            // The root itself must be a ConstraintLayout, or this cast throws
                            // ClassCastException rather than the missing-view error.
                            return DetailControlsBinding(view as ConstraintLayout, toolbar, backButton, itemsList, labelsList)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
