package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.media3.ItemActionFragment
import com.app.R

/**
 * Asks what to do with the item while casting: play it now or add it to the queue. The choice
 * goes back to the fragment as "play" or "Add".
 */
class ActionDialog(private val fragment: ItemActionFragment) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val choices = arrayOf(getString(R.string.action_dialog_play), getString(R.string.action_dialog_add))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.action_dialog_title)
            .setItems(choices) { _, which ->
                fragment.onDialogResult(this, if (which == 0) "play" else "Add")
            }
            .create()
    }
}
