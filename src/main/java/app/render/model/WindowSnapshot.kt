/*
 * Captures one window's bounds, skeletons and top-level view snapshots; a Scene holds a list of
 * these.
 */
package app.render.model

import android.graphics.Rect

data class WindowSnapshot(
    val id: String,
    val rect: Rect,
    val skeletons: List<Skeleton>?,
    val subviews: List<ViewSnapshot>?,
    val identity: String,
) {

    override fun toString(): String {
        return "Window(id=$id, rect=$rect, skeletons=$skeletons, subviews=$subviews, identity=$identity)"
    }
}
