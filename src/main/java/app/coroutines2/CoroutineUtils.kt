package app.coroutines2

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import app.showcase.BubbleShowCase
import com.google.android.material.snackbar.Snackbar

/**
 * Helpers for the screens' short messages.
 */
object CoroutineUtils {

    /**
     * A long snackbar with [message] shown above [anchor]; its [action] button dismisses it. The
     * tag names the message in the log.
     */
    @JvmStatic
    fun showSnackbar(activity: Activity, message: String, action: String, anchor: View, tag: String): Snackbar {
        val snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        snackbar.anchorView = anchor
        snackbar.setAction(action) { snackbar.dismiss() }
        android.util.Log.d("onSnackbar", tag)
        return snackbar
    }

    /**
     * A hint bubble with [title], [message] and [icon] over the activity, not yet shown. The
     * target, arrow position and tag are not used by the bubble.
     */
    @JvmStatic
    fun createDialog(activity: Activity, title: String, message: String, target: View?,
                     arrowPosition: String, tag: String?, icon: Drawable?): BubbleShowCase =
        BubbleShowCase(activity, title, message, icon)

    /** A hint bubble telling the selection limit: [message] with [limit] put in its number's place. */
    @JvmStatic
    fun showDialog(activity: Activity, title: String, message: String, limit: String, icon: Drawable?): BubbleShowCase =
        BubbleShowCase(activity, title, message.format(limit.toInt()), icon)

    /** A hint bubble over [target], the queue list's current row; [limit] is only named in the log. */
    @JvmStatic
    fun showDialog(activity: Activity, title: String, message: String, target: View?, limit: String): BubbleShowCase =
        createDialog(activity, title, message, target, limit, null, null)
}
