/*
 * Hides a BubbleShowCase on click: type 0 calls hide once, then again if contentHolder is
 * non-null, while any other type calls it only when contentHolder is non-null.
 */
package app.showcase

import android.view.View

class BubbleClickListener(
    private val bubble: BubbleShowCase,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                bubble.hide()
                if (bubble.contentHolder != null) bubble.hide()
            }
            else -> {
                if (bubble.contentHolder != null) bubble.hide()
            }
        }
    }
}
