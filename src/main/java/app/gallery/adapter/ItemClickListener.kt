/*
 * Handles clicks for a gallery row (kind 0) or its checkbox (any other kind) and turns them into
 * actions on the owning holder. In selection mode both paths add or remove the item from the
 * selection; otherwise a row click is forwarded as a plain CLICK.
 */
package app.gallery.adapter

import android.view.View
import android.widget.CheckBox
import com.app.core.model.ActionType
import com.app.core.model.Item
import com.app.gallery.R

class ItemClickListener (
    private val holder:GalleryItemViewHolder,
    private val kind:Int
):View.OnClickListener {
    override fun onClick(v: View) {
        when(kind){
            0 -> {
                // A row click toggles the checkbox. Its current state picks the action: checked
                // becomes REMOVE and unchecked becomes ADD, and the box is then flipped.
                if (GalleryItemViewHolder.selectionMode) {
                    val isChecked = v.findViewById<CheckBox>(R.id.checkButton).isChecked
                    if (isChecked)
                        holder.applyActionState(
                            v.tag as Item,
                            holder.itemType, ActionType.REMOVE, v)
                    else holder.applyActionState(
                        v.tag as Item,
                        holder.itemType, ActionType.ADD, v
                    )
                    v.findViewById<CheckBox>(R.id.checkButton).isChecked =
                        !isChecked
                } else {
                    holder.actionListener.handleAction(
                        v.tag as Item,
                        holder.itemType,
                        ActionType.CLICK, v
                    )
                }
            }
            else->{
                // A CheckBox has already toggled itself before onClick runs, so checked here means
                // the user just selected the item, which gives ADD.
                v as CheckBox
                if (v.isChecked) holder.applyActionState(
                    v.tag as Item,
                    holder.itemType,
                    ActionType.ADD,v
                )
                else holder.applyActionState(
                    v.tag as Item,
                    holder.itemType,
                    ActionType.REMOVE,v
                )
            }
        }
    }
}
