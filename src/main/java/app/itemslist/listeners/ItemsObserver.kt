/*
 * Gathers the items screen's live-data reactions into one observer class. Each instance is fixed
 * to one branch by the integer given at construction: 0, 1, 2, 3 and 4 each have a branch, and any
 * other value shares a fallback. Branch 0 turns label item entities into Items for a drag-enabled
 * label list. Branch 1 feeds a paged list to the paged adapter. Branch 2 rebuilds the label
 * options. Branch 3 passes a list to the host activity, branch 4 follows selection state, and the
 * fallback titles the action mode. Every branch writes fragment state and views directly.
 */
package app.itemslist.listeners

import app.actionmode.ItemActionHandler

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper

import app.cast.CastPlayerActivity as BaseActivity

import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.itemslistui.ItemsFragment
import com.app.itemslistui.R

import itemsadapter.ItemSelection

import app.label.model.Label
import app.label.model.LabelItemEntity
import label.LabelOption

import labelitems.LabelItemsAdapter

import layoutmanager.DecorationType as LayoutOrientation
import layoutmanager.LayoutType

import androidx.paging.PagedList

import session.Sessions

import touch.DragCallback

import java.util.ArrayList

/**
 * The payload is cast without a check to the type its branch expects, so pairing a code with the
 * wrong stream throws ClassCastException.
 */
class ItemsObserver(val fragment: ItemsFragment, val name: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (name) {
            0 -> fragment.run {
                (t as List<LabelItemEntity>).let {
                    // A new list is made on each emission, so the adapter's reference is swapped
                    // below rather than appended to.
                    itemList = ArrayList()
                    it.forEachIndexed { i, data ->
                        val text = if (data.primaryThumbnailImagePath.isNullOrEmpty()) data.path else data.primaryThumbnailImagePath
                        Item(
                            data.itemId,
                            data.title,
                            text,
                            data.sourceId,
                            data.favorite,
                            "",
                            "",
                            data.type,
                            data.source,
                            "",
                            data.description,
                            text,
                            text,
                            data.path,
                            data.labelId,
                            data.since,
                            data.json,
                            data.id,
                            data.sequenceId
                        ).apply {
                            // Records the position in emission order; for example, the third
                            // entity gets 2.
                            indexInList = i
                            itemList?.add(this)
                        }
                    }
                    // Shows the label-specific empty texts, which differ from the paged branch's
                    // texts.
                    if (itemList!!.isEmpty()) {
                        layoutFragmentItemsBinding.layoutNoItemFound.b.visibility = View.VISIBLE
                        layoutNoMusicItemFoundBinding.d.text = resources.getText(R.string.label_no_text_item_found)
                        layoutNoMusicItemFoundBinding.c.text = resources.getText(R.string.label_no_text_iten_description)
                    } else {
                        layoutFragmentItemsBinding.layoutNoItemFound.b.visibility = View.GONE
                    }
                    // Setup happens only on the first emission. Later emissions just swap the list
                    // and refresh, so the decoration and touch helper are never attached twice.
                    if (labelItemsAdapter == null) {
                        labelItemsAdapter = LabelItemsAdapter(
                            requireContext(),
                            this@run,
                            itemList!!,
                            ItemActionHandler(this@run, 3),
                            this@run,
                            selectedItem != null
                        )
                        layoutFragmentItemsBinding.recyclerView.layoutManager =
                            layoutManagerFactory.create(LayoutType.LINEAR, LayoutOrientation.VERTICAL, 0)
                        layoutFragmentItemsBinding.recyclerView.addItemDecoration(itemDecoration)
                        layoutFragmentItemsBinding.recyclerView.adapter = labelItemsAdapter
                        // Drag events go to the label items adapter, and the helper is kept on the
                        // fragment as itemTouchHelper.
                        val touchHelper = ItemTouchHelper(
                            DragCallback().apply {
                                this.dragDirsForDrag = -1
                                callback = this@run.labelItemsAdapter
                            }
                        )
                        itemTouchHelper = touchHelper
                        touchHelper.attachToRecyclerView(layoutFragmentItemsBinding.recyclerView)
                    } else {
                        labelItemsAdapter!!.also { rAdapter ->
                            rAdapter.list = itemList!!
                            rAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            1 -> fragment.run {
                t as PagedList<Item>
                itemPagedListAdapter.submitList(t)
                // The empty state is judged on the list size at emission time, e.g. 0 rows
                // shows the no-items texts.
                if (t.size == 0) {
                    layoutFragmentItemsBinding.layoutNoItemFound.b.visibility = View.VISIBLE
                    layoutNoMusicItemFoundBinding.d.text = resources.getText(R.string.label_no_items_found)
                    layoutNoMusicItemFoundBinding.c.text = resources.getText(R.string.label_no_items_found_description)
                } else {
                    layoutFragmentItemsBinding.layoutNoItemFound.b.visibility = View.GONE
                }
            }
            2 -> {
                (t as List<Label>?)?.run {
                    fragment.labelsPagedList = this
                    // Options are rebuilt from scratch, with both flags false for every label.
                    fragment.labelOptions.clear()
                    forEach {
                        fragment.labelOptions.add(LabelOption(false, false, it))
                    }
                    // An open dialog is updated in place; a hidden one is left alone.
                    fragment.labelsDialog?.apply {
                        if (isShowing) {
                            updateLabels(fragment.labelOptions)
                        }
                    }
                }
            }
            3 -> (t as List<*>).let {
                // Nothing is handed off when a current session exists or the player is connected.
                // Sessions.current() is only consulted when c_2.a_4 is non-null. The host activity
                // must be a BaseActivity, or the cast throws.
                if ((if (com.bumptech.glide.c_2.a_4 != null) Sessions.current() else null) != null || fragment.player.isSessionConnected) Unit else {
                    (fragment.activity as BaseActivity).handleItems(it, "ItemsFragment")
                }
            }
            4 -> fragment.run {
                val currentSelectionState = t as SelectionState
                // Label screens flip a static flag on LabelItemsAdapter. Other screens flip
                // ItemSelection's static flag, but only once itemsPagedList is non-null.
                if (itemType == Type.LABEL) {
                    LabelItemsAdapter.selectionMode = currentSelectionState != SelectionState.UNSELECTED
                    labelItemsAdapter?.notifyDataSetChanged()
                } else if (itemsPagedList == null) {
                    Unit
                } else {
                    ItemSelection.isSelectionMode = currentSelectionState != SelectionState.UNSELECTED
                    itemPagedListAdapter.notifyDataSetChanged()
                }
                when (currentSelectionState) {
                    // An action mode is started only when none is open, so repeated SELECTED
                    // emissions do not stack modes.
                    SelectionState.SELECTED -> if (actionMode == null) { actionMode = mainBinding().toolbar.startActionMode(actionModeCallback) } else Unit
                    else -> {
                        // Any state other than SELECTED resets the selection, then finishes and
                        // clears actionMode so that the next SELECTED starts a fresh one.
                        itemStateModel.resetSelection()
                        actionMode?.finish()
                        actionMode = null
                    }
                }
            }
            else -> fragment.run {
                (t as List<*>).let { itemIdList ->
                    actionMode?.apply {
                        // The title is the count of ids; for example, three ids show "3".
                        title = itemIdList.size.toString()
                        subtitle = "Selected"
                    }
                }
            }
        }
    }
}
