/*
 * Starts selection from a long press: returns false and does nothing while selection mode is on or
 * the label is checked, otherwise sends LONG_PRESS and consumes the event.
 */
package app.label.adapter

import android.view.View
import app.label.model.Label
import com.app.label.model.LabelAction

internal class LabelLongClickListener(private val holder: LabelViewHolder) : View.OnLongClickListener {
    override
    fun onLongClick(view: View): Boolean {
        if (LabelViewHolder.selectionMode || (view.getTag() as Label).checked) {
            return false
        }
        holder.setHandleAction(view.getTag() as Label, LabelAction.LONG_PRESS, view)
        return true
    }
}
