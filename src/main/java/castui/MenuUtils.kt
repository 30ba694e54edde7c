package castui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import androidx.appcompat.view.menu.MenuBuilder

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
}
