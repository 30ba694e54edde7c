package app.tabs

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView

/**
 * Makes the text view a tab shows; kind 1 is the selected tab's (bold), 0 another tab's.
 */
class TabTextFactory(private val context: Context, private val kind: Int) {
    fun createTextView(): TextView {
        val textView = TextView(context)
        textView.gravity = Gravity.CENTER
        textView.setTypeface(textView.typeface, if (kind == 1) Typeface.BOLD else Typeface.NORMAL)
        return textView
    }
}
