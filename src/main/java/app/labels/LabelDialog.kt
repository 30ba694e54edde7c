package app.labels

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/** The dialog that asks for a label's name and hands the answer to [listener]. */
open class LabelDialog : DialogFragment() {
    var listener: DialogListenerLabel? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel(this)
    }

    /** Closes the dialog unless it is closing already; [allowStateLoss] allows it after the state was saved. */
    fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (fromOnDismiss || !isAdded) {
            return
        }
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
