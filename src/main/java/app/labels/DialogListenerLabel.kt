package app.labels

import android.os.Bundle

/** Told when the label dialog is canceled or confirmed; the bundle holds the typed "Name". */
interface DialogListenerLabel {
    fun onCancel(g: LabelDialog)
    fun onConfirm(g: LabelDialog, bundle: Bundle)
}
