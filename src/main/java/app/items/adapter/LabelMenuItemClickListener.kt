/*
 * Dispatches the actions of a label's popup menu, and each action works on the single label the
 * listener was built with. Two branches start jobs in the fragment's scope on Dispatchers.IO. One
 * branch calls deleteLabels with a one-element list, and the rename branch shows a non-cancelable
 * PlaylistDialogFragment prefilled with the label's name. Every call returns true, so the menu
 * treats the item as handled.
 */
package app.items.adapter

import android.view.MenuItem
import android.widget.PopupMenu
import app.labels.PlaylistDialogFragment
import app.label.model.Label
import com.app.R
import com.app.label.LabelFragment
import com.google.android.gms.internal.measurement.L1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LabelMenuItemClickListener(
    val fragment: LabelFragment,
    val label: Label
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item equals no id, so it passes through every branch and still returns true.
        when {
            // Both delete ids share one job, launched in the fragment scope on Dispatchers.IO.
            item?.itemId in arrayOf(R.id.action_label_folder_delete, R.id.action_playlist_delete) -> {
                fragment.scope.launch(Dispatchers.IO, block = LoadLabelItemsJob(fragment, label))
            }
            item?.itemId == R.id.action_playlist_add_songs -> {
                fragment.deleteLabels(
                    listOf(label),
                )
            }
            item?.itemId == R.id.action_playlist_rename -> {
                val title = fragment.requireContext().getString(R.string.nsdk_dialog_button_positive_rename_label)
                // label.name!! throws NullPointerException for an unnamed label before any dialog
                // is built.
                val labelName = label.name!!
                val dialogListener = fragment.getDialogListener()
                val dialog = PlaylistDialogFragment(dialogListener).apply {
                    buttonText = title
                    initialTitle = labelName
                    callback = dialogListener
                    listener =  L1_2(fragment, label)
                    isCancelable = false
                }
                dialog.show(fragment.requireActivity().supportFragmentManager, "rename_label")
            }

            item?.itemId == R.id.action_playlist_quick_shortcut -> {
                fragment.scope.launch(Dispatchers.IO, block = CreateShortcutJob(fragment, label))
            }
        }
        return true
    }
}
