package g

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/** The part of an activity's compat delegate its action-bar menus reach: its window (H). */
open class z_2(@JvmField val H: Window) {
    /** An action menu closed: the window's callback is told its panel closed. */
    fun s(menu: MenuBuilder) {
        H.callback?.onPanelClosed(108, menu)
    }
}
