/*
 * Builds a Yes/Cancel dialog for confirming a label deletion and holds the state its click
 * listeners read: the listener, the analytics use case and the number of items being deleted. The
 * secondary constructor sets the count and use case. The no-argument one leaves deleteEventUseCase
 * uninitialised, so it must be assigned before Yes is pressed with a listener set.
 */
package app.labels

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import android.os.Bundle
import app.labels.delete.DeleteLabelEventUseCase
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder

class DeleteLabelDialogFragment(): DialogFragment() {
    var listener: DeleteLabelListener? = null
    lateinit var deleteEventUseCase: DeleteLabelEventUseCase
    var labelCount = 0

    // The listener as a plain function, as the selection screens set it.
    var onDeleteListener: (() -> Unit)?
        get() = listener?.let { it::onConfirmed }
        set(value) {
            // Setting null clears the listener, so neither button then reports anything.
            listener = value?.let { DeleteLabelListener(it) }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = DialogBuilder(requireActivity())
        dialogBuilder.setMessage("Oops! Are you sure you want to delete it?")
        // Kind 0 selects the confirm branch in DeleteDialogClickListener and kind 1 the cancel
        // branch.
        val deleteClickListener = DeleteDialogClickListener(this, 0)
        val cancelClickListener = DeleteDialogClickListener(this, 1)
        dialogBuilder.setPositiveButton("Yes", deleteClickListener)
        dialogBuilder.setNegativeButton("Cancel", cancelClickListener)
        return dialogBuilder.create()
    }

    constructor(items: List<Any?>, deleteLabelEventUseCase: DeleteLabelEventUseCase) : this() {
        // Only the size is kept; for example, three items log a count of 3.
        labelCount = items.size
        this.deleteEventUseCase = deleteLabelEventUseCase
    }
}
