/*
 * Turns a click on a label row's checkbox or menu button into a LabelAction for its holder,
 * reading the Label from the clicked view's tag. Mode 0 treats the view as a checkbox and sends
 * ADD when the click left it checked and REMOVE otherwise; any other mode sends CLICK.
 */
package app.label.adapter

import android.view.View
import android.widget.CheckBox
import app.label.model.Label
import com.app.label.model.LabelAction

internal class LabelClickListener(private val holder: LabelViewHolder, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val checkBox = view as CheckBox
                if (checkBox.isChecked()) {
                    holder.setHandleAction(checkBox.tag as Label, LabelAction.ADD, view)
                } else {
                    holder.setHandleAction(checkBox.getTag() as Label, LabelAction.REMOVE, view)
                }
            }

            else -> holder.setHandleAction(view.getTag() as Label, LabelAction.CLICK, view)
        }
    }
}
