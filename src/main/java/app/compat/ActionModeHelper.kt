package app.compat

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * Drawable lookups of the action bars and menus.
 */
object ActionModeHelper {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    /** The icon drawable for a resource id. */
    fun getIcon(context: Context, id: Int): Drawable? = getDrawable(context, id)
}
