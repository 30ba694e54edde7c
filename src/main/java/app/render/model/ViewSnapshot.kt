/*
 * Records one view in a captured hierarchy: its bounds, type, focus, offset and alpha, its
 * background and foreground skeletons, and its child ViewSnapshots, which nest into a tree below a
 * WindowSnapshot.
 */
package app.render.model

import android.graphics.Point
import android.graphics.Rect

import app.misc.SubviewLock

data class ViewSnapshot(
    val id: String,
    val name: String?,
    val rect: Rect,
    val type: SkeletonRole?,
    val typename: String,
    val hasFocus: Boolean,
    val offset: Point?,
    val alpha: Float,
    val skeletons: List<Skeleton>?,
    val foregroundSkeletons: List<Skeleton>?,
    val subviews: List<ViewSnapshot>?,
    val identity: String,
    val isDrawDeterministic: Boolean,
    val isSensitive: Boolean,
    val subviewsLock: SubviewLock?,
) {

    /**
     * Prints every field, and printing subviews recurses through the whole subtree, so the output
     * grows with the size of the tree.
     */
    override fun toString(): String {
        return "View(id=$id, name=$name, rect=$rect, type=$type, typename=$typename, hasFocus=$hasFocus, " +
            "offset=$offset, alpha=$alpha, skeletons=$skeletons, foregroundSkeletons=$foregroundSkeletons, " +
            "subviews=$subviews, identity=$identity, isDrawDeterministic=$isDrawDeterministic, " +
            "isSensitive=$isSensitive, subviewsLock=$subviewsLock)"
    }
}
