package menus

import com.app.core.model.Item
import com.app.core.model.Type

/** Gets the menu item chosen in an item's popup menu, with the item and its type. */
interface ItemMenuCallback {
    fun onItemMenuClick(stableId: Int, item: Item?, type: Type)
}
