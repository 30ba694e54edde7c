/*
 * Tracks focus on EditText views and reports the action bars that match the focused view's path to
 * the sink. Attaching a root view registers a global focus listener and reads the current focus,
 * and resuming an activity reads it again. Pausing, or detaching a root that still holds focus,
 * clears it. updateFocus matches the path against the latest frame and stores the result. onFrame
 * then re-matches that stored path on every new frame and dispatches only when the matched bars
 * change.
 */
package app.focus

import android.app.Activity
import android.support.v4.media.session.z_2
import android.view.View
import android.widget.EditText
import app.R
import app.event.EventIds
import app.model.FocusEvent
import app.model.ManagedWindow
import app.render.model.Frame
import app.ui.activity
import app.view.rootView
import app.window.findRecursive
import com.bumptech.glide.c_2

class FocusTracker(sink: ActionBarController) : ViewTracker(sink) {
    /**
     * Set only by updateFocus and reset to null when focus leaves tracked views; onFrame does no
     * matching while it is null.
     */
    private var focusState: z_2? = null
    /**
     * Latest frame; until one arrives, updateFocus can only clear focus.
     */
    private var frame: Frame? = null
    /**
     * Matched by isAssignableFrom, so EditText subclasses count as well.
     */
    private val focusableTypes = hashSetOf(EditText::class)

    override fun onFrame(frame: Frame) {
        this.frame = frame

        // The frame above is stored even when nothing is focused, so a later updateFocus has a
        // frame to match against.
        val state = focusState
            ?: return

        @Suppress("UNCHECKED_CAST")
        val actionBars = (state.d as ArrayList<FindState>).apply(frame, isFocus = false)
        // Sends only a non-empty list that differs from the previous one: previous [A] and new [A]
        // sends nothing, while new [A, B] dispatches.
        if (actionBars.isNotEmpty() && actionBars != state.c as List<*>) {
            sink.dispatch(FocusEvent(EventIds.nextId++, System.currentTimeMillis(), actionBars), state.b as ManagedWindow)
        } else if (actionBars.isEmpty() && (state.c as List<*>).isNotEmpty()) {
            c_2.u(sink, FocusEvent(EventIds.nextId++, System.currentTimeMillis(), null))
        }
        // Stored unconditionally so the next frame compares against this one.
        state.c = actionBars
    }

    override fun onActivityPaused(activity: Activity) {
        val rootView = activity.rootView ?: return
        updateFocus(rootView, null)
    }

    override fun onRootViewAttached(rootView: View) {
        val focusChangeListener = FocusListener(this, rootView)
        // The tag lets onRootViewDetached find this same listener instance to remove it.
        rootView.setTag(R.id.focus_listener_tag_id, focusChangeListener)
        rootView.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
        // With no focus yet, the listener reports it later.
        val focused = rootView.findFocus() ?: return
        updateFocus(rootView, focused)
    }

    override fun onActivityResumed(activity: Activity) {
        val rootView = activity.rootView ?: return
        val focused = rootView.findFocus() ?: return
        updateFocus(rootView, focused)
    }

    override fun onRootViewDetached(rootView: View) {
        val listener = rootView.getTag(R.id.focus_listener_tag_id) as? FocusListener ?: return
        rootView.viewTreeObserver.removeOnGlobalFocusChangeListener(listener)
        // A null activity makes the comparison false, so focus is then left alone.
        if (rootView.activity()?.isFinishing == false && rootView.findFocus() != null) {
            updateFocus(rootView, null)
        }
    }

    fun updateFocus(rootView: View, focused: View?) {
        val frame = frame
        // Without a focused view or a frame, control falls through to clearing the state.
        if (focused != null && frame != null) {
            for (focusable in focusableTypes) {
                if (focusable.java.isAssignableFrom(focused.javaClass)) {
                    val managed = rootView.findRecursive(focused)
                    val focus = focused.pathOf()
                    val focusBars = focus.apply(frame, isFocus = true).also {
                        // Trim the focus path back to the segment of the last matched action bar
                        val last = it.lastOrNull()
                        if (last != null) {
                            val anchor = last.actionBar.anchorKey
                            // Drops trailing segments until the anchor's key is last, e.g. [root,
                            // list, item, edit] with the list as anchor becomes [root, list]; if
                            // no key matches, the path empties.
                            while (focus.isNotEmpty() && focus.last().key != anchor) {
                                focus.removeLast()
                            }
                        }
                    }

                    // Stored even when no bars matched, so onFrame can report bars that appear
                    // later.
                    focusState = z_2(focus, managed, focusBars, 3, false)
                    if (focusBars.isNotEmpty()) {
                        sink.dispatch(FocusEvent(EventIds.nextId++, System.currentTimeMillis(), focusBars), managed)
                    }
                    // The first matching type wins and skips the clearing below.
                    return
                }
            }
        }

        // Clears once; repeated calls with no tracked focus dispatch nothing.
        if (focusState != null) {
            focusState = null
            c_2.u(sink, FocusEvent(EventIds.nextId++, System.currentTimeMillis(), null))
        }
    }
}
