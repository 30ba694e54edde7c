/*
 * Extends the single-view builder to walk a ViewGroup's visible children and attach their
 * snapshots in drawing order by z. buildSkeleton first lets the base class capture the group
 * itself, then computes each child's on-screen rect from the group's accumulated scale, the
 * child's position, its own scale around its pivot and the group's scroll offset. Each child's
 * snapshot comes from the supplied extract function, so the recursion runs through that adapter
 * rather than calling this class directly. A tag read with a lazily cached key can also replace
 * the group's role through the fragment type function.
 */
package skeleton

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import app.highlight.views.ExtractFunctionAdapter
import app.highlight.views.FragmentTypeFunctionAdapter
import app.highlight.views.ViewSkeletonHelper
import app.reflect.ViewIds
import app.render.model.SkeletonRole
import app.render.model.ViewSnapshot
import app.render.util.SkeletonUtils
import kotlin.math.abs

/**
 * Extracts [ViewSnapshot] trees from ViewGroups, including their visible children ordered by z.
 */
open class ViewGroupSkeletonBuilder() : SkeletonBuilder() {
    // The subclasses' argument is not used.
    constructor(flags: Int) : this()

    override fun buildSkeleton(
        view: View,
        clipRect: Rect,  // coordinates of view within its parent, clipped to visible portion of parent
        parentVisibleRect: Rect,  // visible area of parent (parent coord system)
        scaleX: Float,
        scaleY: Float,
        extractFunction: ExtractFunctionAdapter,
        fragmentTypeFunction: FragmentTypeFunctionAdapter
    ): ViewSnapshot {
        // The base call produces the group's own skeletons. Under this class's classifyView, a
        // group with children takes the direct background path and a childless group is drawn
        // through the recording canvas.
        val result = super.buildSkeleton(
            view, clipRect, parentVisibleRect, scaleX, scaleY, extractFunction,
            fragmentTypeFunction
        )
        if (view !is ViewGroup) return result
        val viewGroup: ViewGroup = view
        // The key is looked up once, from the first view's context, and kept in the companion for
        // every later call.
        if (sCompFragKey == null) {
            sCompFragKey = ViewIds.getTagKey(view.getContext());
        }
        val compFragTagValue = sCompFragKey?.let { viewGroup.getTag(it) }
        val type = result.type
        // A tagged group gets its role from the fragment type function applied to the tag value's
        // class; a null answer, or no tag at all, keeps the base role.
        val skeletonType =
            compFragTagValue?.let { fragmentTypeFunction.invoke(it.javaClass) as SkeletonRole? } ?: type
        var subviews: ArrayList<ViewSnapshot?>? = null
        if (viewGroup.childCount > 0 && (classifyView(viewGroup) == VIEW_BACKGROUND_TYPE)) {
            // intersect w/ parent viewport
            val myViewport: Rect =
                Rect(clipRect)
            // With clipToPadding the children's viewport shrinks by the padding. For example,
            // clipRect (0,0,200,100) with padding 10 on every side becomes (10,10,190,90).
            if (viewGroup.getClipToPadding()) {
                myViewport.left += viewGroup.paddingLeft
                myViewport.top += viewGroup.paddingTop
                myViewport.right -= viewGroup.paddingRight
                myViewport.bottom -= viewGroup.paddingBottom
            }
            // intersect also narrows myViewport to the part inside parentVisibleRect, and this
            // narrowed rect becomes the visible rect passed to each child. When there is no
            // overlap, no children are collected.
            if (myViewport.intersect(parentVisibleRect)) {
                // children are placed relative to the current scroll offset
                var svloc: Point? = null
                // When shouldCaptureChildren returns false, children are placed without
                // subtracting the scroll offset.
                if (shouldCaptureChildren(view)) {
                    svloc = result.offset
                }
                val n = viewGroup.getChildCount()
                // determine rendering order
                val childZ: java.util.ArrayList<Float> = java.util.ArrayList<Float>(n)
                val childV: java.util.ArrayList<ViewSnapshot?> =
                    java.util.ArrayList<ViewSnapshot?>(
                        n
                    )
                var myZ = Float.Companion.NEGATIVE_INFINITY
                val mSx = viewGroup.getScaleX() * scaleX
                val mSy = viewGroup.getScaleY() * scaleY
                for (cindex in 0..<viewGroup.getChildCount()) {
                    val kid = viewGroup.getChildAt(cindex)
                    // skip children that aren't visible, unless tagged to be kept
                    if (kid.visibility != android.view.View.VISIBLE) {
                        val tDownload = kid.getTag(
                            R.id.snapshot_tag
                        )
                        val isDownload = tDownload as? Boolean
                        if (isDownload == null || isDownload == false) continue
                    }
                    if (kid.getAlpha() == 0f) continue  // ignore invisible kids!
                    if (ViewSkeletonHelper.isHiddenView(kid)) {
                        continue
                    }
                    // Pivot and position are scaled by the group's accumulated scale and rounded
                    // to whole pixels with rint.
                    val pX =
                        Math.rint(
                            (kid.getPivotX() * mSx).toDouble()
                        ).toFloat().toInt()
                    val pY =
                        Math.rint(
                            (kid.getPivotY() * mSy).toDouble()
                        ).toFloat().toInt()
                    val x = Math.rint((kid.getX() * mSx).toDouble()).toFloat().toInt()
                    val y = Math.rint((kid.getY() * mSy).toDouble()).toFloat().toInt()
                    val myRect =
                        Rect(0, 0, kid.getWidth(), kid.getHeight())
                    SkeletonUtils.scaleRect(mSx, mSy, myRect)
                    val sx = kid.getScaleX()
                    val sy = kid.getScaleY()
                    val dsX = abs(sx)
                    val dsY = abs(sy)
                    // The child's own scale is applied about its pivot using its magnitude, so
                    // mirrored children keep a normal rect. For example, a 100-wide child with
                    // pivot 50 and scaleX 0.5 spans from (0-50)*0.5+50 = 25 to (100-50)*0.5+50 =
                    // 75.
                    if (dsX != 1f || dsY != 1f) {
                        if (pX == 0 && pY == 0) {
                            SkeletonUtils.scaleRect(dsX, dsY, myRect)
                        } else {
                            myRect.left =
                                Math.rint(((myRect.left - pX) * dsX + pX).toDouble()).toFloat().toInt()
                            myRect.top =
                                Math.rint(((myRect.top - pY) * dsY + pY).toDouble()).toFloat().toInt()
                            myRect.right = Math.rint(
                                ((myRect.right - pX) * dsX + pX).toDouble()
                            ).toFloat().toInt()
                            myRect.bottom = Math.rint(
                                ((myRect.bottom - pY) * dsY + pY).toDouble()
                            ).toFloat().toInt()
                        }
                    }
                    // Child rects are placed in the same coordinate space as clipRect. The scroll
                    // offset moves them back so that scrolled-away content lands outside the
                    // viewport.
                    var vX = clipRect.left + x
                    var vY = clipRect.top + y
                    if (svloc != null) {
                        vX -= svloc.x
                        vY -= svloc.y
                    }
                    myRect.offset(vX, vY)
                    // The skip test uses the group's parent visible rect, not the padded viewport.
                    if (!Rect.intersects(myRect, parentVisibleRect)) {
                        continue
                    }
                    val z = kid.getZ()
                    val kidSkeleton: ViewSnapshot =
                        buildChildSkeleton(
                            viewGroup, kid, myRect, myViewport, mSx, mSy,
                            extractFunction
                        )
                    // childZ stays sorted in ascending order. A z at or above the largest seen so
                    // far is appended, so children with equal z keep their child order. A smaller
                    // z is inserted before the first strictly greater one, for example z values 0,
                    // 2, 1 end up ordered 0, 1, 2. Because such a z is below the largest entry,
                    // the loop always finds an insertion point.
                    if (z >= myZ) { // no insertion sort in this branch
                        childZ.add(z)
                        childV.add(kidSkeleton)
                        myZ = z
                    } else {
                        var j = 0
                        val m = childZ.size
                        while (j < m) {
                            val za = childZ[j]
                            if (za > z) { // insert before the first child with a greater z
                                childZ.add(j, z)
                                childV.add(j, kidSkeleton)
                                break
                            }
                            j++
                        }
                    }
                }
                if (!childV.isEmpty()) subviews = childV
            }
        }
        // The base snapshot is returned unchanged when neither the role nor the children add
        // anything; otherwise a copy carries both.
        if (skeletonType == type && subviews == null) {
            return result
        } else {
            return result.copy(type = skeletonType, subviews = subviews?.filterNotNull())
        }
    }

    /**
     * Delegates to the extract function, which chooses the builder for the child. The cast throws
     * if that call returns null or a different type.
     */
    fun buildChildSkeleton(
        view: ViewGroup, child: View, clipRect: Rect, parentVisibleRect: Rect,
        scaleX: Float,
        scaleY: Float,
        extractFunction: ExtractFunctionAdapter
    ): ViewSnapshot {
        return extractFunction.callExtract(
            child, clipRect, parentVisibleRect, scaleX,
            scaleY
        ) as ViewSnapshot
    }

    /**
     * A childless ViewGroup is drawn through the recording canvas. Groups with children, and any
     * non-group view passed here, take the direct drawable path.
     */
    override fun classifyView(view: View): Int {
        return if ((view is ViewGroup) && (view.childCount == 0)) {
            NORMAL_VIEW_TYPE
        } else {
            VIEW_BACKGROUND_TYPE
        }
    }

    override fun getViewClass(): Class<*>? =
        ViewGroup::class.java

    /**
     * Always true here; subclasses can return false to place children without the scroll offset.
     */
    open fun shouldCaptureChildren(view: View): Boolean {
        return true
    }

    companion object {
        // tag key whose value is passed to the fragment type function
        var sCompFragKey: Int? = null
    }
}
