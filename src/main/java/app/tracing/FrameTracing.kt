package app.tracing

import android.os.Trace
import android.view.View

/** Marks view captures in the system trace and counts the frames and views captured. */
object FrameTracing {
    var frameCount = 0L
        private set
    var capturedViewCount = 0L
        private set
    private var capturing = false

    @JvmStatic
    fun onFrame() {
        frameCount++
    }

    @JvmStatic
    fun beginCapture() {
        if (!capturing) {
            capturing = true
            Trace.beginSection("ViewCapture")
        }
    }

    @JvmStatic
    fun endCapture() {
        if (capturing) {
            capturing = false
            Trace.endSection()
        }
    }

    // Only a view still in a window can be captured.
    @JvmStatic
    fun captureView(view: View): Boolean {
        if (!view.isAttachedToWindow) {
            return false
        }
        capturedViewCount++
        return true
    }
}
