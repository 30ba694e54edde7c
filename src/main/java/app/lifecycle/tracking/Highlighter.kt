package app.lifecycle.tracking

import android.graphics.Point
import android.view.View
import app.render.model.ViewSnapshot
import app.render.wireframe.Wireframe
import java.util.LinkedList

/** The highlight state: its mode, the snapshots of highlighted views and the wireframes drawn. */
object Highlighter {
    var mode: HighlightMode = HighlightMode.NONE
    val pathCache = PathCache()
    val renderer = Renderer()

    /** Snapshots by view, the selected one and where it was selected; dirty asks for a redraw. */
    class PathCache {
        val snapshotsByView: MutableMap<View, ViewSnapshot> = HashMap()
        val snapshots: MutableList<ViewSnapshot> = ArrayList()
        var selectedSnapshot: ViewSnapshot? = null
        val selectionPoint = Point()
        var dirty = false
    }

    /** The wireframes drawn, oldest first. */
    class Renderer {
        val geometry: LinkedList<Wireframe> = LinkedList()
    }
}
