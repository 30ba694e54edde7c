/*
 * Long-press listener for three kinds of owner, chosen by kind: 0 is a gallery holder, 1 is a
 * VideoFragment, and any other value is an ItemHandler. The secondary constructor fixes kind 0.
 * Returning true consumes the event.
 */
package app.gallery.adapter

import android.view.View
import app.analytics.AppUtils
import app.items.adapter.ItemHandler
import app.items.adapter.ItemsAdapter
import com.app.core.model.ActionType
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.gallery.VideoFragment

class ItemLongClickListener(
    private val owner:Any,
    private val item:Item,
    private val kind:Int
    ):View.OnLongClickListener {

    constructor(item: Item,holder: GalleryItemViewHolder):this(holder,item,0)
    override fun onLongClick(v: View): Boolean {
        return when(kind){
            0->{
                with(owner as GalleryItemViewHolder) {
                    // In selection mode a long press returns false, leaving the event unconsumed
                    // so the click path handles selection instead.
                    return@with if (GalleryItemViewHolder.selectionMode) false
                    else {
                        if (item != null) {
                            applyActionState(
                                v.tag as Item,
                                itemType,
                                ActionType.LONG_PRESS, v
                            )
                        }
                        true
                    }
                }
            }
            1->{
                owner as VideoFragment
                // The item comes from the view's tag, while the type is computed from the item
                // given at construction.
                owner.onItemAction(
                    v.tag as Item,AppUtils.getItemType(item),
                    ActionType.LONG_PRESS,v
                )
                true
            }
            else->{
                owner as ItemHandler
                // This branch checks ItemsAdapter's own selection flag; while it is set, nothing
                // is forwarded but the event is still consumed.
                if (!ItemsAdapter.selectionMode) owner.onItemAction(
                    item,Type.LABEL,ActionType.LONG_PRESS,v)
                true
            }
        }

    }
}
