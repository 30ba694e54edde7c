package viewutils

import android.view.View
import app.viewbinding.ViewBindingUtils

/**
 * The generated bindings' child lookup, typed as the caller expects.
 */
object ViewLookup {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? =
        ViewBindingUtils.findChildViewById(rootView, id) as T?
}
