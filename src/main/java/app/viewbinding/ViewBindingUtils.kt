package app.viewbinding

import android.view.View
import android.view.ViewGroup

/**
 * Helpers of the generated view bindings.
 */
object ViewBindingUtils {
    /** The first view with [id] below [rootView] (not the root itself), or null. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    /** The size check of the injection graph's maps. */
    @JvmStatic
    fun checkNonNegative(name: String, value: Int): Int = preconditions.CollectionChecks.checkNonNegative(name, value)
}
