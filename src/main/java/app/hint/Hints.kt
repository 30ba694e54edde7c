package app.hint

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import app.showcase.BubbleShowCase
import app.showcase.SnackbarPosition

/**
 * A hint bubble with [title] and [message] over the activity, not yet shown. The target view,
 * id and position are not used by the bubble; the id names the hint in the log.
 */
fun buildHint(
    activity: Activity,
    title: String,
    message: String,
    target: View? = null,
    id: String,
    position: SnackbarPosition? = null,
    icon: Drawable? = null
): BubbleShowCase {
    android.util.Log.d("onHint", id)
    return BubbleShowCase(activity, title, message, icon)
}
