package app.di

import app.analytics.AppUtils
import app.share.ShareHelper
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.gallery.BucketItemsFragment
import menus.ItemMenuCallback

/**
 * One class for several small callbacks; kind picks the owner. Kind 6: the item popup menu of a
 * folder's items (BucketItemsFragment): play, add to the cast queue, share.
 */
class WaiterSync(private val owner: Any, private val kind: Int) : ItemMenuCallback {

    override fun onItemMenuClick(stableId: Int, item: Item?, type: Type) {
        when (kind) {
            6 -> {
                val fragment = owner as BucketItemsFragment
                when (stableId) {
                    R.id.action_play -> fragment.playItem(item!!)
                    R.id.action_add_to_queue, R.id.action_play_next, R.id.nav_queue_play_next ->
                        fragment.handleItemAction(R.id.action_Add, item, type, true, fragment.playEventUseCase)
                    R.id.action_share -> item?.let {
                        ShareHelper.sharePopupItem(fragment.requireActivity(), it, fragment.shareEventUseCase,
                            "BucketItemsFragment", AppUtils.getItemType(it).name)
                    }
                }
            }
        }
    }
}
