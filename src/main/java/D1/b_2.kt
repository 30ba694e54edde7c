package D1

import com.app.core.model.Item
import com.app.core.model.Type

/** The item popup menu's choice, with the item and its type; reached as a menus.ItemMenuCallback. */
interface b_2 : menus.ItemMenuCallback {
    fun onItemMenuAction(menuItemId: Int, item: Item?, type: Type)

    override fun onItemMenuClick(stableId: Int, item: Item?, type: Type) = onItemMenuAction(stableId, item, type)
}
