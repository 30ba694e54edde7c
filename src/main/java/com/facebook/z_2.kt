package com.facebook

import android.view.View
import androidx.viewbinding.ViewBindings
import com.app.R

/**
 * Binding of the storage-permission panel: b its root, c the grant button, d the explanation.
 */
class z_2(@JvmField val b: View, @JvmField val c: View, @JvmField val d: View) {
    companion object {
        @JvmStatic
        fun k(view: View): z_2 {
            val button = ViewBindings.findChildViewById<View>(view, R.id.permission_button)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.permission_button))
            val content = ViewBindings.findChildViewById<View>(view, R.id.permission_content)
                ?: throw NullPointerException("Missing required view with ID: " +
                        view.resources.getResourceName(R.id.permission_content))
            return z_2(view, button, content)
        }
    }
}
