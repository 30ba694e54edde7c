package app.labels

/**
 * Hears the delete-labels dialog: a confirmed delete, or a cancel that closes it.
 */
fun interface DeleteLabelListener {
    fun onConfirmed()

    fun onDeleteConfirmed(dialog: DeleteLabelDialogFragment) {
        onConfirmed()
    }

    fun onDeleteCancelled(dialog: DeleteLabelDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
