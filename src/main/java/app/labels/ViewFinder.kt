package app.labels

import android.os.Bundle

/**
 * Hears the label-name dialog: a name to save, or a cancel. Either closes the dialog.
 */
fun interface ViewFinder {
    fun onNameEntered(name: String)

    fun onSave(dialog: PlaylistDialogFragment, data: Bundle) {
        onNameEntered(data.getString("Name")!!)
        dialog.dismissAllowingStateLoss()
    }

    fun onCancelled(dialog: PlaylistDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
