/*
 * Routes the sheet's three action clicks by kind. Kind 0 sends only the changed labels and the
 * editable flag to the listener, then dismisses. Kind 1 clears, and any other value asks the
 * listener to create a label.
 */
package app.labels

import android.util.Log
import android.view.View

class LabelSheetClickListener(
    private val owner: LabelBottomSheet,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) { when (kind) {
        0 -> {
            val changed = owner.labels.filter { it.currentState != it.defaultState }
            changed.forEach { Log.i("TESTLBL", "Label = ${it.label.name}, defaultState = ${it.defaultState}") }
            owner.listener?.onApply(changed, owner.editable)
            owner.dismiss()
        }
        1 -> {
            // The labels list is emptied whether or not the sheet is showing or has a listener.
            if (owner.isShowing) { owner.dismiss(); owner.labels.clear() }
            owner.listener?.let { it.onCleared(); owner.labels.clear() }
        }
        else -> owner.listener?.onCreate()
    } }
}
