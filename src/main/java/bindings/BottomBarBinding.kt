package bindings

import android.view.View

/**
 * Binding of the home bottom bar's cast item: the mini controller the activity binds.
 */
class BottomBarBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View): BottomBarBinding = BottomBarBinding(view)
    }
}
