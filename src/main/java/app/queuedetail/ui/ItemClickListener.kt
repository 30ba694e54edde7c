/*
 * Routes every click through one listener whose kind picks among six cases. In each case target
 * and payload are cast to the types that case expects, so a wrong pairing fails with
 * ClassCastException only when the view is clicked. The cases select a queue or detail item,
 * toggle or click a label, run a snackbar action and then dismiss the bar, or open an item menu.
 */
package app.queuedetail.ui

import android.view.View
import android.widget.CheckBox
import app.detail.ui.PageViewHolder
import app.gallery.adapter.AlbumViewHolder
import app.gallery.adapter.ItemViewHolder
import com.app.label.model.LabelAction
import app.label.adapter.LabelViewHolder
import com.app.R
import com.app.core.model.Item
import com.app.core.model.Type
import app.label.model.Label
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ItemClickListener(
    private val target: Any,
    private val kind: Int,
    private val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val holder = target as QueueDetailViewHolder
                val item = payload as Item
                // Read when the click happens, not when the row was bound, so the position
                // reflects moves since binding.
                val position = holder.bindingAdapterPosition
                val fragment = holder.fragment
                // Clicking the item already at the player's current index does nothing. Any other
                // click launches the selection in GlobalScope on the main dispatcher.
                if (position != fragment.player.currentIndex) {
                    GlobalScope.launch(Dispatchers.Main) {
                        fragment.selectItemAt(position, item)
                    }
                }
            }
            1 -> {
                val holder = target as PageViewHolder
                val item = payload as Item
                val position = holder.bindingAdapterPosition
                // Detail page clicks always select, even when that item is already current.
                holder.listener.selectItemAt(position, item)
            }
            2 -> {
                val holder = payload as LabelViewHolder
                val label = target as Label
                // selectionMode is read from LabelViewHolder itself, so it is shared by every
                // label row rather than held per row.
                if (LabelViewHolder.selectionMode) {
                    // In selection mode, clicks on labels already checked are ignored. For the
                    // others, a ticked box sends REMOVE and an unticked one sends ADD, and the box
                    // is then flipped.
                    if (!label.checked) {
                        val isChecked = view.findViewById<CheckBox>(R.id.entry_list_item_checkbox).isChecked
                        if (isChecked) {
                            holder.handleAction(
                                view.getTag() as Label,
                                LabelAction.REMOVE,
                                view
                            )
                        } else {
                            holder.handleAction(
                                view.getTag() as Label,
                                LabelAction.ADD,
                                view
                            )
                        }
                        val check = view.findViewById<CheckBox>(R.id.entry_list_item_checkbox)
                        check.setChecked(!isChecked)
                    }
                } else {
                    // Outside selection mode, every click is a CLICK action on the label stored in
                    // the view's tag.
                    holder.handleAction(view.getTag() as Label, LabelAction.CLICK, view)
                }
            }
            3 -> {
                val bar = target as Snackbar
                (payload as View.OnClickListener).onClick(view)
                // The snackbar's action listener runs first with the clicked view, and the bar is
                // dismissed afterwards.
                bar.dismiss()
            }
            4 -> {
                val holder = target as AlbumViewHolder
                holder.actionListener.showMenu(
                    payload as Item,
                    view,
                    holder.itemType
                )
            }
            else -> {
                // Any kind outside 0 to 4 is treated as an item menu, and the type passed is
                // always GALLERY_AUDIO_SONG.
                val holder = target as ItemViewHolder
                holder.actionListener.showMenu(
                    payload as Item, view,
                    Type.GALLERY_AUDIO_SONG
                )
            }
        }
    }
}
