package app.lifecycle.tracking

import android.app.Activity
import android.view.Choreographer
import android.view.View
import app.render.model.Frame

/**
 * Watches the root views of live activities and captures those that changed, at most maxFps times
 * a second; subclasses act on attached roots and captured frames.
 */
abstract class ViewTracker(val sink: Any?) {
    // Roots changed since the last capture, and roots of paused activities, which are not captured.
    val pendingChangedViews: MutableSet<View> = LinkedHashSet()
    val pausedRootViews: MutableSet<View> = LinkedHashSet()

    val choreographer: Choreographer by lazy { Choreographer.getInstance() }
    var recorder: Any? = null
    var viewDetached = false
    var suspended = false
    var disabled = false
    var captureEveryFrame = false
    var lastCaptureTime = 0L
    var maxFps = 2

    open fun onRootViewAttached(rootView: View) {}

    open fun onRootViewDetached(rootView: View) {}

    open fun onActivityPaused(activity: Activity) {}

    open fun onActivityResumed(activity: Activity) {}

    internal open fun onFrame(frame: Frame) {}
}
