package tabviews

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView

/**
 * The custom view of a home tab: its text, bold for the selected variant (1), normal for 0.
 */
class TabItemView(context: Context, variant: Int) {
    val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTypeface(typeface, if (variant == 1) Typeface.BOLD else Typeface.NORMAL)
    }
}
