/*
 * Handles both buttons of the delete-label dialog, chosen by kind: 0 confirms and any other value
 * cancels, each reporting to the owner fragment's listener. Confirming also logs a "delete_label"
 * analytics event with the fragment's tag and label count.
 */
package app.labels

import android.content.DialogInterface
import android.os.Bundle

class DeleteDialogClickListener(
    private val owner: DeleteLabelDialogFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog : DialogInterface, which: Int) { when (kind) {
        0 -> {
            val self = owner
            // With no listener set, confirming does nothing, not even the analytics log.
            val listener = self.listener ?: return
            listener.onDeleteConfirmed(self)
            // The tag must be non-null by now.
            val s = self.deleteEventUseCase; val t = self.tag!!; val c = self.labelCount
            val d = Bundle(); d.putString("type", t); d.putInt("count", c)
            s.analytics.logEvent("delete_label", d)
        }
        else -> owner.listener?.onDeleteCancelled(owner)
    } }
}
