package m2

import android.os.Bundle

/** Gets the name entered in the label name dialog ("Name" in the bundle), and dismisses the dialog. */
interface e_2 {
    fun onLabelEntered(dialogLabel: app.labels.PlaylistDialogFragment, bundle: Bundle)

    fun dismissDialog(dialogLabel: app.labels.PlaylistDialogFragment)
}
