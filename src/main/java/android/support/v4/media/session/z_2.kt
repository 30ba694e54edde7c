/*
 * Wraps the no-items panel's root view with its description and title text views. The static
 * factory finds both by id and requires them, throwing NullPointerException when either is absent.
 */
package android.support.v4.media.session

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.R

/**
 * Binding of the no-items panel: b its root, c the description, d the title.
 */
class z_2(@JvmField val b: View, @JvmField val c: TextView, @JvmField val d: TextView) {
    companion object {
        @JvmStatic
        fun b(view: View): z_2 {
            // The message names the missing id's resource, so a mismatched layout shows which view
            // is gone.
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.items_empty_description)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.items_empty_description))
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.items_empty_title)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.items_empty_title))
            return z_2(view, description, title)
        }
    }
}
