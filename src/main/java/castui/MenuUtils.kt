package castui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.mediarouter.app.MediaRouteButton
import com.app.R
import com.google.android.gms.cast.framework.CastContext

/**
 * Shared setup of the screens' option menus: icons are shown in the overflow too.
 */
object MenuUtils {
    @SuppressLint("RestrictedApi")
    @JvmStatic
    fun setupMenu(context: Context, menu: Menu) {
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
    }

    /**
     * The menu's cast item, its route button set to the cast framework's routes; null when the
     * menu has none.
     */
    @JvmStatic
    fun findCastMenuItem(context: Context, menu: Menu): MenuItem? {
        val item = menu.findItem(R.id.media_route_menu_item) ?: return null
        (item.actionView as? MediaRouteButton)?.routeSelector =
            CastContext.getSharedInstance(context).mergedSelector
        return item
    }

    /** The music screen's name for setupMenu. */
    @JvmStatic
    fun style(context: Context, menu: Menu) = setupMenu(context, menu)
}
