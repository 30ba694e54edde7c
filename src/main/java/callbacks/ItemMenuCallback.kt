package callbacks

import app.share.ShareHelper
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.itemslistui.ItemsFragment

/**
 * A screen's item popup menu, told apart by kind; kind 23 is the items screen, whose menu choices
 * (play, add to the queue, share) go to its item actions as on the gallery.
 */
class ItemMenuCallback(private val owner: Any, private val kind: Int) : menus.ItemMenuCallback {
    override fun onItemMenuClick(stableId: Int, item: Item?, type: Type) {
        when (kind) {
            23 -> (owner as ItemsFragment).run {
                when (stableId) {
                    R.id.action_add_to_queue, R.id.action_play_next, R.id.nav_queue_play_next ->
                        onItemAction(R.id.action_Add, item, type, true, playEventUseCase)
                    R.id.action_share -> item?.let {
                        ShareHelper.sharePopupItem(requireActivity(), it, shareEventUseCase, "ItemsFragment", type.name)
                    }
                    else -> onItemAction(stableId, item, type, true, playEventUseCase)
                }
            }
            else -> throw IllegalArgumentException("No item menu of kind $kind")
        }
    }
}
