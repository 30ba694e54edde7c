package gesture

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Passes a view's touches to [detector]; [kind] 1 is the detail pager, which keeps its own
 * touch handling for swipes, so the event is never consumed here.
 */
class GestureTouchListener(private val detector: GestureDetector, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}
