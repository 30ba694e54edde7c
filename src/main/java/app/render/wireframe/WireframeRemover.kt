package app.render.wireframe

import android.view.View

/** Matches the wireframes to drop when a view goes: its own. */
class WireframeRemover(val view: View) : (Wireframe) -> Boolean {
    override fun invoke(wireframe: Wireframe): Boolean = wireframe.view === view
}
