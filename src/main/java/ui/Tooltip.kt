package ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import tooltip.TooltipPosition

/**
 * A title and a text in a popup next to an anchor view; a tap anywhere closes it.
 */
class Tooltip(
    private val activity: Activity,
    private val title: String,
    private val text: String,
    private val anchor: View,
    private val position: TooltipPosition
) {
    var popup: PopupWindow? = null

    fun show() {
        val textView = TextView(activity)
        textView.text = title + "\n" + text
        val window = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.isOutsideTouchable = true
        textView.setOnClickListener { window.dismiss() }
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val yOffset = if (position == TooltipPosition.TOP) -(anchor.height + textView.measuredHeight) else 0
        window.showAsDropDown(anchor, 0, yOffset)
        popup = window
    }
}

/** A tooltip of the screen's [tag] (a name for its logs) at [position] of [anchor]. */
fun buildTooltip(activity: Activity, title: String, text: String, anchor: View, tag: String, position: TooltipPosition): Tooltip {
    android.util.Log.d("onTooltip", tag)
    return Tooltip(activity, title, text, anchor, position)
}
