package callbacks

import app.media3.ItemActionFragment
import com.app.core.model.Item
import com.app.core.model.Type

/**
 * A screen's item popup menu, told apart by kind; kind 23 is the items screen, whose menu choices
 * (play, add to the queue) go to its item actions as on the gallery.
 */
class ItemMenuCallback(private val owner: Any, private val kind: Int) : menus.ItemMenuCallback {
    override fun onItemMenuClick(stableId: Int, item: Item?, type: Type) {
        when (kind) {
            23 -> (owner as ItemActionFragment).run {
                onItemAction(stableId, item, type, true, playEventUseCase)
            }
            else -> throw IllegalArgumentException("No item menu of kind $kind")
        }
    }
}
