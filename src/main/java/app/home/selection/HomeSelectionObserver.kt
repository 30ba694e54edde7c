/*
 * Turns the home fragment's observed values into action mode and tab changes, and each instance
 * handles one value. Types 0 and 2 react to selection state: leaving selection clears the item
 * selection for type 0 and the label list for type 2. Types 1 and 3 put the selected count in the
 * action mode title. Type 4 refreshes the label sheet, and any other type may offer the cast
 * sheet.
 */
package app.home.selection

import androidx.lifecycle.Observer
import com.app.R
import app.cast.model.CastDevice
import com.app.base.BaseActivity
import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.home.HomeFragment
import com.bumptech.glide.c_2
import data.LabelData
import app.compat.ActionModeHelper
import session.AppSession
import app.coroutines2.CoroutineUtils

class HomeSelectionObserver(
    private val fragment: HomeFragment, private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // type selects which observed value this instance handles
        when (type) {
            0 -> {
                // Entering SELECTED starts the action mode once. The explanatory dialog appears
                // only on that first start, not on repeated SELECTED values.
                if (value as SelectionState? == SelectionState.SELECTED) {
                    if (fragment.actionMode == null) {
                        fragment.actionMode =
                            fragment.binding.toolbar.startActionMode(fragment.playbackCallback)
                        CoroutineUtils.createDialog(fragment.requireActivity(),
                            fragment.getString(R.string.expand_options),
                            fragment.getString(R.string.expand_options_subtitle),
                            null,
                            "50",
                            null,
                            ActionModeHelper.getIcon(fragment.requireContext(), R.drawable.ic_selected)
                        ).show()
                    }
                    fragment.updateTabState(false, 0.95f, true)
                } else {
                        // Any value that is not SELECTED, null included, leaves selection mode.
                        // The tabs are restored, and the action mode is finished and set to null
                        // so the next SELECTED value starts a fresh one.
                        fragment.updateTabState(true, 1.0f, false)
                        fragment.itemStateModel.clearSelection()
                        fragment.actionMode?.finish()
                        fragment.actionMode = null
                }
            }
            1 -> {
                val items = value as List<Item>
                // With three items selected, the title reads "3" and the subtitle reads
                // "Selected". With no open action mode, nothing changes.
                fragment.actionMode?.title = items.size.toString()
                fragment.actionMode?.subtitle = "Selected"
            }
            2 -> {
                // This works like type 0 but without the dialog. On leaving selection, the current
                // label list is cleared in place instead of the item selection.
                val state = value as SelectionState?
                if (state == SelectionState.SELECTED) {
                    if (fragment.actionMode == null) {
                        fragment.actionMode =
                            fragment.binding.toolbar.startActionMode(fragment.playbackCallback)
                    }
                    fragment.updateTabState(false, 0.95f, true)
                } else {
                        fragment.updateTabState(true, 1.0f, false)
                        fragment.labelViewModel.labelsLive.value?.clear()
                        fragment.actionMode?.finish()
                        fragment.actionMode = null
                    }
            }
            3 -> {
                val items = value as List<Item>
                // Unlike type 1, this also keeps the list as the fragment's selectedLabels.
                fragment.selectedLabels = items
                fragment.actionMode?.title = items.size.toString()
                fragment.actionMode?.subtitle = "Selected"
            }
            4 -> {
                // A null value is ignored. Otherwise the raw data and its checkable form are
                // stored, and a label sheet that is showing is redrawn with them.
                val labels = value as LabelData?
                labels?.let {
                        fragment.pendingItems = it
                        fragment.lastCheckableItems = fragment.labelHelper.toLabelItems(it)
                        val associatedDialog = fragment.labelSheet
                        if (associatedDialog != null && associatedDialog.isShowing) {
                            associatedDialog.showLabels(fragment.lastCheckableItems)
                        }
                    }
            }
            else -> {
                // The cast sheet is offered only when no current AppSession is found and
                // mediaState reports unavailable. The session also counts as absent when c_2.a_4
                // is null.
                val items = value as List<CastDevice>?
                if ((if (c_2.a_4 != null) AppSession.current() else null) == null && !fragment.mediaState.isAvailable()) {
                    (fragment.activity as BaseActivity)
                        .showCastSheet(items!!, "HomeActivity")
                }
            }
        }
    }
}
