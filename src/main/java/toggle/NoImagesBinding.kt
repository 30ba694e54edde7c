/*
 * Builds a titled switch row's binding by looking up its title and its switch among the root's
 * children by id. It throws as soon as either view is missing.
 */
package toggle

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewBindingUtils
import com.app.R
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Binding of layout_switch_toggle: a titled switch row.
 */
class NoImagesBinding(val root: ConstraintLayout, val title: TextView, val toggle: SwitchMaterial) {
    companion object {
        @JvmStatic
        fun bind(view: View): NoImagesBinding {
            // id is reassigned before each lookup, so the thrown message names the view that was
            // not found. For example, a missing switch reports toggle_switch.
            var id = R.id.toggle_title
            val title = ViewBindingUtils.findChildViewById(view, id) as TextView?
            if (title != null) {
                id = R.id.toggle_switch
                val toggle = ViewBindingUtils.findChildViewById(view, id) as SwitchMaterial?
                if (toggle != null) {
                    // The root view is cast to ConstraintLayout, so any other root type throws
                    // ClassCastException here.
                    return NoImagesBinding(view as ConstraintLayout, title, toggle)
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
