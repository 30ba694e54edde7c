/*
 * Packs several zero-argument actions into one Function0 chosen by kind, which work on first and
 * second: building a PagedSource, rendering a frame, locating a preferences file, formatting log
 * messages, and updating a NavigatorState's back-stack transitions. The secondary constructors fix
 * the kind and decide which arguments are kept.
 */
package app.data

import android.content.Context
import android.media.MediaCodec
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import app.render.model.Frame
import render.Renderer
import source.ItemSourceFactory
import java.io.File

/** Zero-argument action selected by [kind]; [first] and [second] are the values it works on. */
class DeferredAction(val first: Any?, val kind: Int, val second: Any?) : Function0<Any?> {

    /**
     * Stores the state as first and the fragment as second with kind 7, which reaches the else
     * branch and marks every in-progress transition complete.
     */
    constructor(fragment: Fragment, entry: NavBackStackEntry, state: NavigatorState) : this(state, 7, fragment)

    constructor(state: NavigatorState, entry: NavBackStackEntry, flag: Boolean) : this(state, 6, entry)

    override fun invoke(): Any? = when (kind) {
        0 -> PagedSource((first as Z9.O_2), (second as ItemSourceFactory).create())
        1 -> {
            // An OutOfMemoryError thrown while rendering is caught here, and the call still
            // returns Unit.
            try { Renderer.renderFrame(first as Renderer, second as Frame) } catch (e: OutOfMemoryError) {}
            Unit
        }
        // For example, an a of "settings" gives datastore/settings.preferences_pb under the
        // application context's files directory.
        2 -> File((first as Context).applicationContext.filesDir, "datastore/" + (second as c0.b_2).a + ".preferences_pb")
        3 -> "startEncoding rendering frame: " + (first as kotlin.jvm.internal.s_2).a + ", presentationTimeUs " + (second as MediaCodec.BufferInfo).presentationTimeUs
        4 -> "readBytes(): file = " + (first as File).name + " - failed with Exception: " + (second as Exception).message
        5 -> "writeBytes(): file = " + (first as File).name + ", bytes = " + (second as ByteArray).size
        6 -> {
            (first as NavigatorState).e(second as NavBackStackEntry)
            Unit
        }

        else -> {
            val state = first as NavigatorState
            for (entry in state.transitionsInProgress.value) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v(
                        "FragmentNavigator",
                        "Marking transition complete for entry " + entry + " due to fragment " +
                            (second as Fragment) + " viewmodel being cleared"
                    )
                }
                state.markTransitionComplete(entry)
            }
            Unit
        }
    }
}
