package app.itemslist.listeners

import actions.FragmentAction

import android.view.View
import android.view.ViewConfiguration

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.F_2

import base.BaseActivity

import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.core.model.Type
import com.app.itemslistui.ItemsFragment
import com.app.itemslistui.R

import gesture.TouchGestureDetector

import itemsadapter.ItemSelection

import app.label.model.Label
import label.LabelItem
import label.LabelOption

import labelitems.LabelItemsAdapter

import layoutmanager.DecorationType as LayoutOrientation
import layoutmanager.LayoutType

import paging.PagedItems

import session.Sessions

import touch.DragCallback

import java.util.ArrayList

/**
 * One observer serves several streams, and `name` picks how the value is read: 0 is a list of
 * label items, 1 is paged items, 2 is paged labels, 3 is a list handed to the activity, 4 is a
 * selection state, and any other value is a list of selected ids. The casts are unchecked, so a
 * value of the wrong type for that `name` throws ClassCastException.
 */
class ItemsObserver(val fragment: ItemsFragment, val name: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (name) {
            0 -> fragment.run {
                (t as List<LabelItem>).let {
                    // Each emission builds a new list, so entries from an earlier emission never
                    // remain.
                    itemList = ArrayList()
                    it.forEachIndexed { i, data ->
                        val text = if (data.displayName.isNullOrEmpty()) data.name else data.displayName
                        Item(
                            data.id,
                            data.userId,
                            text,
                            data.iconURL,
                            data.isFavorite,
                            "",
                            "",
                            data.createdDateTime,
                            data.modifiedDateTime,
                            "",
                            data.metadata,
                            text,
                            text,
                            data.name,
                            data.imageResId,
                            data.labelId,
                            data.itemType,
                            data.folderId,
                            data.itemScore
                        ).apply {
                            // The position in the emitted list is kept on the item, e.g. the third
                            // entry gets indexInList 2.
                            indexInList = i
                            itemList?.add(this)
                        }
                    }
                    // The empty state appears only when the emitted list had no entries, and it
                    // uses the label-specific texts.
                    if (itemList!!.isEmpty()) {
                        layoutFragmentItemsBinding.layoutNoItemFound.b.visibility = View.VISIBLE
                        layoutNoMusicItemFoundBinding.d.text = resources.getText(R.string.label_no_text_item_found)
                        layoutNoMusicItemFoundBinding.c.text = resources.getText(R.string.label_no_text_iten_description)
                    } else {
                        layoutFragmentItemsBinding.layoutNoItemFound.b.visibility = View.GONE
                    }
                    // The adapter, layout manager, decoration and drag helper are set up only on
                    // the first emission. Later emissions just replace the adapter's list.
                    if (labelItemsAdapter == null) {
                        // The selection flag is fixed here at creation and is true only when
                        // selectedItem is non-null.
                        labelItemsAdapter = LabelItemsAdapter(
                            requireContext(),
                            this@run,
                            itemList!!,
                            FragmentAction(this@run, 3),
                            this@run,
                            selectedItem != null
                        )
                        layoutFragmentItemsBinding.recyclerView.layoutManager =
                            layoutManagerFactory.create(LayoutType.LINEAR, LayoutOrientation.VERTICAL, 0)
                        layoutFragmentItemsBinding.recyclerView.e0(itemDecoration)
                        layoutFragmentItemsBinding.recyclerView.adapter = labelItemsAdapter
                        val touchHelper = F_2(
                            DragCallback().apply {
                                this.dragDirsForDrag = -1
                                callback = this@run.labelItemsAdapter
                            }
                        )
                        itemTouchHelper = touchHelper
                        val recyclerView = layoutFragmentItemsBinding.recyclerView
                        // attach the touch helper to the list, detaching it from any list it was on before
                        val attachedRecyclerView = touchHelper.q
                        // All rewiring is skipped when the helper is already on this same list.
                        if (attachedRecyclerView !== recyclerView) {
                            val touchListener = touchHelper.y
                            // Teardown of a previous list runs only when the helper was attached
                            // to one.
                            if (attachedRecyclerView != null) {
                                attachedRecyclerView.e0(touchHelper)
                                val previous = touchHelper.q
                                previous.L_2.remove(touchListener)
                                if (previous.M_3 === touchListener) {
                                    previous.M_3 = null
                                }
                                touchHelper.q.a0?.remove(touchHelper)
                                val recoverAnimations = touchHelper.p
                                for (index in recoverAnimations.size - 1 downTo 0) {
                                    val animation = recoverAnimations[0] as androidx.recyclerview.widget.C_2
                                    animation.g.cancel()
                                    touchHelper.m.a(touchHelper.q, animation.e)
                                }
                                recoverAnimations.clear()
                                touchHelper.v = null
                                val velocityTracker = touchHelper.s
                                if (velocityTracker != null) {
                                    velocityTracker.recycle()
                                    touchHelper.s = null
                                }
                                val gestureListener = touchHelper.x
                                if (gestureListener != null) {
                                    gestureListener.a = false
                                    touchHelper.x = null
                                }
                                if (touchHelper.w != null) {
                                    touchHelper.w = null
                                }
                            }
                            touchHelper.q = recyclerView
                            if (recyclerView != null) {
                                val viewResources = recyclerView.resources
                                touchHelper.f = viewResources.getDimension(2131165470)
                                touchHelper.g = viewResources.getDimension(2131165469)
                                ViewConfiguration.get(touchHelper.q.context).scaledTouchSlop
                                touchHelper.q.i(touchHelper)
                                touchHelper.q.L_2.add(touchListener)
                                val attached = touchHelper.q
                                // The listener list is created lazily the first time a helper is
                                // added.
                                if (attached.a0 == null) {
                                    attached.a0 = ArrayList()
                                }
                                attached.a0.add(touchHelper)
                                touchHelper.x = androidx.recyclerview.widget.E_2(touchHelper)
                                val helperContext = touchHelper.q.context
                                val gestureListener = touchHelper.x
                                touchHelper.w = TouchGestureDetector(helperContext, gestureListener)
                            }
                        }
                    } else {
                        // The existing adapter is reused with the list built above, so its
                        // position and state are kept.
                        labelItemsAdapter!!.also { rAdapter ->
                            rAdapter.list = itemList!!
                            rAdapter.d()
                        }
                    }
                }
            }
            1 -> fragment.run {
                t as PagedItems<Item>
                val listStorage = t.storage
                // The page list is submitted even when empty, so the adapter never keeps stale
                // rows.
                itemPagedListAdapter.submit(t)
                // The empty state is judged on the storage size at emission time, e.g. 0 rows
                // shows the no-items texts.
                if (listStorage.size() == 0) {
                    layoutFragmentItemsBinding.layoutNoItemFound.b.visibility = View.VISIBLE
                    layoutNoMusicItemFoundBinding.d.text = resources.getText(R.string.label_no_items_found)
                    layoutNoMusicItemFoundBinding.c.text = resources.getText(R.string.label_no_items_found_description)
                } else {
                    layoutFragmentItemsBinding.layoutNoItemFound.b.visibility = View.GONE
                }
            }
            2 -> {
                (t as PagedItems<Label>?)?.run {
                    fragment.labelsPagedList = this
                    // Options are rebuilt from scratch with both flags false, so earlier choices
                    // in the options are dropped.
                    fragment.labelOptions.clear()
                    forEach {
                        fragment.labelOptions.add(LabelOption(false, false, it))
                    }
                    fragment.labelsDialog?.apply {
                        // Only a dialog that is showing gets the new options.
                        if (isShowing) {
                            updateLabels(fragment.labelOptions)
                        }
                    }
                }
            }
            3 -> (t as List<*>).let {
                // Nothing is handed off when a current session exists or L0().v() is true.
                // Sessions.current() is only consulted when c_2.a_4 is non-null. The host activity
                // must be a BaseActivity, or the cast throws.
                if ((if (com.bumptech.glide.c_2.a_4 != null) Sessions.current() else null) != null || fragment.L0().v()) Unit else {
                    (fragment.activity as BaseActivity).handleItems(it, "ItemsFragment")
                }
            }
            4 -> fragment.run {
                val currentSelectionState = t as SelectionState
                // Label lists use the adapter's static selection flag. Other types use
                // ItemSelection's flag, and only once itemsPagedList exists.
                if (itemType == Type.LABEL) {
                    LabelItemsAdapter.selectionMode = currentSelectionState != SelectionState.UNSELECTED
                    labelItemsAdapter?.d()
                } else if (itemsPagedList == null) {
                    Unit
                } else {
                    ItemSelection.isSelectionMode = currentSelectionState != SelectionState.UNSELECTED
                    itemPagedListAdapter.d()
                }
                // The action mode starts once, for SELECTED only. Any other state resets the
                // selection and closes and clears the action mode.
                when (currentSelectionState) {
                    SelectionState.SELECTED -> if (actionMode == null) { actionMode = mainBinding().toolbar.startActionMode(actionModeCallback) } else Unit
                    else -> {
                        itemStateModel.resetSelection()
                        actionMode?.finish()
                        actionMode = null
                    }
                }
            }
            else -> fragment.run {
                (t as List<*>).let { itemIdList ->
                    actionMode?.apply {
                        // The title is the count of selected ids, e.g. 3 ids gives "3".
                        title = itemIdList.size.toString()
                        subtitle = "Selected"
                    }
                }
            }
        }
    }
}
