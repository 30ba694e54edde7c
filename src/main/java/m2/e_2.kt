package m2

import android.os.Bundle

/** Gets the name entered in the label name dialog ("Name" in the bundle), and dismisses the dialog. */
interface e_2 {
    fun onLabelEntered(dialogLabel: g_2, bundle: Bundle)

    fun dismissDialog(dialogLabel: g_2)
}
