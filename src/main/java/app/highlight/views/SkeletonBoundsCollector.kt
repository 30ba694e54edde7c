package app.highlight.views

import android.graphics.Rect
import app.render.model.Skeleton

/** Grows bounds to take in each recorded skeleton's rect; kind tells the drawable's case. */
class SkeletonBoundsCollector(val kind: Int, val bounds: Rect) : (Skeleton) -> Unit {
    override fun invoke(skeleton: Skeleton) {
        bounds.union(skeleton.rect)
    }
}
