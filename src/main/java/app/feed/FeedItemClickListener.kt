/*
 * Turns a feed row or checkbox click into an onItemAction call on the VideoFragment, with the type
 * taken from AppUtils.getItemType(item) and the Item from the clicked view's tag.
 */
package app.feed

import android.view.View
import android.widget.CheckBox
import com.app.core.model.ActionType
import com.app.core.model.Item
import com.app.gallery.VideoFragment
import app.analytics.AppUtils

class FeedItemClickListener(
    private val listener: VideoFragment,
    val item: Item,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = item
        val listener = listener
        // Mode 0 reports CLICK. Any other mode casts the view to CheckBox and reports ADD when it
        // is checked and REMOVE when it is not; for example, mode 1 with an unchecked box gives
        // REMOVE.
        if (mode == FeedAdapter.defaultViewType) {
            listener.onItemAction(
                v.tag as Item,
                AppUtils.getItemType(item),
                ActionType.CLICK,
                v
            )
        } else {
            val isChecked = (v as CheckBox).isChecked
            if (isChecked) {
                listener.onItemAction(
                    v.tag as Item,
                    AppUtils.getItemType(item),
                    ActionType.ADD,
                    v
                )
            } else {
                listener.onItemAction(
                    v.tag as Item,
                    AppUtils.getItemType(item),
                    ActionType.REMOVE,
                    v
                )
            }
        }
    }
}
