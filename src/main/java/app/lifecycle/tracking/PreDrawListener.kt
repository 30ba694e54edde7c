package app.lifecycle.tracking

import android.view.View
import android.view.ViewTreeObserver

/** Marks a tracked view as changed each time its tree is about to draw. */
class PreDrawListener(val tracker: ViewTracker, val view: View) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        tracker.pendingChangedViews.add(view)
        return true
    }
}
