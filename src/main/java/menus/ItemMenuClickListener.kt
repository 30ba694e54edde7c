package menus

import android.view.MenuItem
import android.widget.PopupMenu
import com.app.core.model.Item
import com.app.core.model.Type

/** Hands the clicked popup menu item's id to the callback, with the item and type the menu was shown for. */
class ItemMenuClickListener(
    val callback: ItemMenuCallback?,
    val item: Item?,
    val type: Type
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        callback?.onItemMenuClick(menuItem.itemId, item, type)
        return true
    }
}
