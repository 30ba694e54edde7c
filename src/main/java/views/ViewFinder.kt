package views

import android.view.View
import app.viewbinding.ViewBindingUtils

/** The generated bindings' child lookup, as the bottom-navigation home calls it. */
object ViewFinder {
    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindingUtils.findChildViewById(rootView, id)

    // The queue detail page's name for the same lookup.
    @JvmStatic
    fun find(rootView: View, id: Int): View? = findChildView(rootView, id)
}
