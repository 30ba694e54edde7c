package app.reflect

import android.content.Context
import android.view.View
import android.view.ViewGroup

object ViewIds {
    // A string the app set as the view's tag; null when the tag is not a string.
    @JvmStatic
    fun getUserId(view: View): String? = view.tag as? String

    // The entry name of the view's id, or its class's simple name when it has none.
    @JvmStatic
    fun getViewId(view: View): String {
        val id = view.id
        if (id != View.NO_ID) {
            try {
                return view.resources.getResourceEntryName(id)
            } catch (e: Exception) {
                return "id_" + Integer.toHexString(id)
            }
        }
        return view.javaClass.simpleName
    }

    // The view's index in its parent; null for a view without a parent.
    @JvmStatic
    fun getIndex(view: View): Int? {
        val parent = view.parent as? ViewGroup ?: return null
        return parent.indexOfChild(view)
    }

    // The id of the tag under which a fragment container holds its fragment.
    @JvmStatic
    fun getTagKey(context: Context): Int? {
        val id = context.resources.getIdentifier("fragment_container_view_tag", "id", context.packageName)
        return if (id != 0) id else null
    }
}
