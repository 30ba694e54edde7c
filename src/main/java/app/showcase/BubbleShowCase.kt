package app.showcase

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A hint bubble over the activity: an icon, a title and a message; a tap on it hides it.
 */
class BubbleShowCase(
    val activity: Activity,
    val title: String,
    val message: String,
    val icon: Drawable?
) {
    /** The bubble's view while it is shown, else null. */
    var contentHolder: View? = null

    fun show(): BubbleShowCase {
        if (contentHolder != null) return this
        val bubble = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            if (icon != null) addView(ImageView(activity).apply { setImageDrawable(icon) })
            addView(TextView(activity).apply { text = title })
            addView(TextView(activity).apply { text = message })
        }
        bubble.setOnClickListener(BubbleClickListener(this, 0))
        (activity.window.decorView as ViewGroup).addView(bubble,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        contentHolder = bubble
        return this
    }

    fun hide() {
        val view = contentHolder ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        contentHolder = null
    }
}
