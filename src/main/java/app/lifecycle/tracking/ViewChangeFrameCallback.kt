/*
 * Runs on every Choreographer frame to capture views the tracker marked as changed, throttled to
 * maxFps unless captureEveryFrame is set.
 */
package app.lifecycle.tracking

import android.os.SystemClock
import android.view.Choreographer
import android.view.View
import app.tracing.FrameTracing

class ViewChangeFrameCallback(val tracker: ViewTracker) : Choreographer.FrameCallback {

    override fun doFrame(frame_time_nanos: Long) {
        // Reposts first, so the callback keeps running each frame even when it returns early
        // below.
        tracker.choreographer.postFrameCallback(this)
        if (tracker.recorder != null) {
            FrameTracing.onFrame()
        }
        if (tracker.suspended || tracker.disabled) {
            return
        }
        // The frame after a detach only closes the capture that ViewAttachListener opened, and
        // skips capturing.
        if (tracker.viewDetached) {
            if (tracker.recorder != null) {
                FrameTracing.endCapture()
            }
            tracker.viewDetached = false
            return
        }
        val currentTime: Long
        if (!tracker.captureEveryFrame) {
            if (tracker.pendingChangedViews.isEmpty()) {
                return
            }
            currentTime = SystemClock.elapsedRealtime()
            // Example: maxFps 20 gives 1000 / 20 = 50 ms, so a frame 30 ms after the last capture
            // is skipped; maxFps must not be zero for this integer division.
            if (currentTime - tracker.lastCaptureTime < 1000 / tracker.maxFps)
                return
        }
        tracker.lastCaptureTime = SystemClock.elapsedRealtime()
        if (tracker.recorder != null) {
            FrameTracing.beginCapture()
        }
        var it = tracker.pendingChangedViews.iterator()
        while (it.hasNext()) {
            val view = it.next() as View
            // A view leaves the pending set only when captureView succeeds, so failed views retry
            // on later frames; with no recorder, none are removed.
            if (tracker.recorder != null && FrameTracing.captureView(view)) {
                it.remove()
            }
        }

        if (tracker.recorder != null) {
            FrameTracing.endCapture()
        }
    }
}
