/*
 * Shows a dialog with a name field. Saving with an empty name shows an error on the field.
 * Otherwise it inserts a new label off the main thread, stores the returned row id on it, passes
 * it to listener and dismisses. The work runs in the fragment's lifecycle scope, so it stops if
 * the fragment is destroyed first.
 */
package labeldialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.label.model.Label
import com.app.R
import com.app.label.repository.LabelRepository
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The items screen's create-label dialog: saves the named label and hands it, with its new id,
 * to the listener.
 */
class LabelDialogHost(val labelRepository: LabelRepository) : DialogFragment() {
    /**
     * Set by the host before save; when it is null, the label is still inserted but nobody is
     * told.
     */
    var listener: ((Label) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_playlist, null)
        val titleLayout = view.findViewById<TextInputLayout>(R.id.dialog_title_til)
        val title = view.findViewById<TextInputEditText>(R.id.dialog_title)
        view.findViewById<Button>(R.id.dialog_button_cancel).setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<Button>(R.id.dialog_button_save).setOnClickListener {
            val name = title.text?.toString() ?: ""
            if (name.isEmpty()) {
                titleLayout.isErrorEnabled = true
                titleLayout.error = "Please input a Playlist!"
            } else {
                lifecycleScope.launch {
                    val label = Label()
                    label.name = name
                    label.nameLowerCase = name.lowercase()
                    label.id = withContext(Dispatchers.IO) {
                        // The insert returns a Long row id, which is narrowed to the label's Int
                        // id.
                        labelRepository.dao.insertionAdapter.insertAndReturnId(label).toInt()
                    }
                    listener?.invoke(label)
                    dismissAllowingStateLoss()
                }
            }
        }
        return AlertDialog.Builder(requireActivity()).setView(view).create()
    }
}
