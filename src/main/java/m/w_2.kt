package m

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

/** Told when a menu closes (a) and when a sub menu opens (q): appcompat's MenuPresenter.Callback. */
interface w_2 : MenuPresenter.Callback {
    fun a(menu: MenuBuilder, allMenusAreClosing: Boolean)

    fun q(menu: MenuBuilder): Boolean

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) = a(menu, allMenusAreClosing)

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = q(subMenu)
}
