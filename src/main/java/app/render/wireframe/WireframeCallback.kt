package app.render.wireframe

import android.view.View

/** Matches the wireframes of a view (kind 0) or of the views under it (any other kind). */
class WireframeCallback(val view: View, val kind: Int) : (Wireframe) -> Boolean {
    override fun invoke(wireframe: Wireframe): Boolean {
        if (kind == 0) {
            return wireframe.view === view
        }
        var parent = wireframe.view.parent
        while (parent != null) {
            if (parent === view) {
                return true
            }
            parent = parent.parent
        }
        return false
    }
}
