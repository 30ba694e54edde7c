/*
 * Keeps the attached root views, apart from its own overlay windows, and rebuilds a single
 * OverlayLayout each time that list changes. The new layout goes on the newest root whose activity
 * is not finishing. Before rebuilding, it reads two queues from the hooked Choreographer by
 * reflection. If their sizes differ, it retries later on the main looper. It holds the location
 * buffer and the last overlay rect that OverlayLayout writes, and its companion adds a
 * FocusListenerFactory to ViewTrackerHost when the class loads.
 */
package app.focus

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import app.R
import app.hook.ChoreographerHook
import app.reflect.Reflections
import app.tracking.ViewTrackerHost
import app.ui.activity
import com.bumptech.glide.c_2
import java.util.LinkedList

class OverlayTracker(sink: ActionBarController) : ViewTracker(sink) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Scratch buffer filled by OverlayLayout via getLocationOnScreen.
     */
    val location = IntArray(2)

    /**
     * Kept in attach order, so the newest root is last and is scanned first.
     */
    private val rootViews = LinkedList<View>()
    private var overlay: OverlayLayout? = null
    /**
     * Last rect reported by OverlayLayout; it is not reset when the overlay is rebuilt.
     */
    var overlayRect: Rect? = null

    override fun onRootViewAttached(rootView: View) {
        // Do Not track managed window itself
        if (rootView.id == R.id.action_bar_hitbox_frame_id || rootView.id == R.id.overlay_view_id) {
            return
        }
        rootViews.add(rootView)
        updateOverlay()
    }

    override fun onRootViewDetached(rootView: View) {
        if (rootView.id == R.id.action_bar_hitbox_frame_id || rootView.id == R.id.overlay_view_id) {
            return
        }
        rootViews.remove(rootView)
        updateOverlay()
    }

    fun updateOverlay() {
        handler.removeCallbacks(Runnable { updateOverlay() })

        val ch = ChoreographerHook.target
        val mFrameInfo = ChoreographerHook.queueField
        val fc = ChoreographerHook.frameQueueField
        // ChoreographerHook must have its target and both fields set before any root attaches or
        // detaches; otherwise this throws.
        if (ch == null || mFrameInfo == null || fc == null) {
            throw IllegalStateException("Call attach() first")
        }
        val callbackQueue = Reflections.readField(ch, mFrameInfo) as List<*>?
        val frameCallbackQueue = Reflections.readField(ch, fc) as List<*>?

        if (callbackQueue == null || frameCallbackQueue == null) {
            throw IllegalStateException("Cast to List failed")
        }
        // While the sizes differ, the old overlay stays in place and the rebuild is posted to the
        // main looper.
        if (callbackQueue.size != frameCallbackQueue.size) {
            // Retry once both lists have the same size
            handler.post(Runnable { updateOverlay() })
            return
        }

        try {
            overlay?.let {
                val referenceView = it.referenceView
                val winMan = c_2.n(referenceView.context)
                // Listeners are detached before the windows are removed, and each window is
                // removed only while it still has a parent.
                referenceView.removeOnLayoutChangeListener(it)
                it.overlayView.removeOnLayoutChangeListener(it)

                if (referenceView.parent != null) {
                    winMan.removeViewImmediate(referenceView)
                }
                if (it.overlayView.parent != null) {
                    winMan.removeViewImmediate(it.overlayView)
                }
            }
        } catch (e: IllegalArgumentException) {
            // Ignore
        }

        // Cleared even if removal threw, so a failed removal is not retried.
        overlay = null
        // Attach to the most recently added root view whose activity is still alive
        for (i in rootViews.indices.reversed()) {
            val activity = rootViews[i].activity()
            if (activity != null && !activity.isFinishing) {
                val overlayView = OverlayLayout(this, activity)
                try {
                    overlayView.addOverlayWindows()
                } catch (e: WindowManager.BadTokenException) {
                    return
                }
                overlay = overlayView
                return
            }
        }
    }

    companion object {
        init {
            ViewTrackerHost // clinit
            ViewTrackerHost.factories.add(FocusListenerFactory())
        }
    }
}
