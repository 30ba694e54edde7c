/*
 * Turns one Android view into a ViewSnapshot that holds drawable skeletons along with the view's
 * key, role, focus, scroll offset and alpha. buildSkeleton chooses a path with classifyView. For
 * plain View instances it reads the background and foreground drawables directly, then scales,
 * offsets and clips them with scaleSkeletons and clipSkeletons. Other views are drawn into the
 * shared recordingCanvas by captureSkeletons, and the recorded commands are filtered against the
 * parent's visible rect. The companion holds state that every builder shares: the recording
 * canvas, a scratch rect, the optional sensitivity checker and the elevation threshold.
 */
package skeleton

import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.highlight.views.DrawableBounds
import app.highlight.views.ExtractFunctionAdapter
import app.highlight.views.FragmentTypeFunctionAdapter
import app.highlight.views.LoggingSkeletonCanvas
import app.highlight.views.RecordingCanvas
import app.highlight.views.TransitionVisibilityTagger
import app.highlight.views.ViewSkeletonHelper
import app.render.model.ElevationShadow
import app.render.model.SensitivityChecker
import app.render.model.Skeleton
import app.render.model.SkeletonRole
import app.render.model.Skeletons
import app.render.model.ViewSnapshot
import app.reflect.ViewIds
import app.render.util.CaptureStats
import app.render.util.SkeletonUtils
import app.ui.Dimens
import app.util.ListUtils

/**
 * Extracts view skeletons, using reflection to read view internals.
 */
open class SkeletonBuilder() {
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    /**
     * Reports which view class this builder handles; ViewGroupSkeletonBuilder overrides it to
     * return ViewGroup.
     */
    open fun getViewClass(): Class<*>? =
        View::class.java

    /**
     * Extracts an immutable [ViewSnapshot] from the given view.
     */
    open fun buildSkeleton(
        view: View,
        clipRect: Rect,  // coordinates of view within its parent, clipped to visible portion of parent
        parentVisibleRect: Rect,  // visible area of parent (parent coord system)
        scaleX: Float,
        scaleY: Float,
        extractFunction: ExtractFunctionAdapter,
        fragmentTypeFunction: FragmentTypeFunctionAdapter
    ): ViewSnapshot {
        val background = ArrayList<Skeleton>(8)
        val foreground = ArrayList<Skeleton>(2)
        // The background path builds skeletons in the view's own coordinates, so they must be
        // scaled and offset before clipping. The capture path applies translation and scale on the
        // canvas itself, so it needs neither step.
        when (classifyView(view)) {
            VIEW_BACKGROUND_TYPE -> {
                addBackground(view, background)
                addForeground(view, foreground)
                scaleSkeletons(view, clipRect, scaleX, scaleY, background)
                scaleSkeletons(view, clipRect, scaleX, scaleY, foreground)
                clipSkeletons(background, clipRect, parentVisibleRect)
                clipSkeletons(foreground, clipRect, parentVisibleRect)
            }

            NORMAL_VIEW_TYPE -> captureSkeletons(
                recordingCanvas,
                view,
                clipRect,
                parentVisibleRect,
                scaleX,
                scaleY,
                background
            )
        }

        // Ensure that the animator will get called when layout transitions occur.
        val viewParent = view.parent
        val parent =
            if (viewParent is ViewGroup) viewParent else null
        // A parent with a layout transition gets one TransitionVisibilityTagger. The type check
        // stops repeated snapshots of its children from stacking duplicate listeners.
        if (parent != null && parent.layoutTransition != null) {
            if (parent.layoutTransition.transitionListeners == null || parent.layoutTransition.transitionListeners.isEmpty()
                || !parent.layoutTransition.transitionListeners.any { it is TransitionVisibilityTagger })
            {
                parent.layoutTransition.addTransitionListener(
                    TransitionVisibilityTagger()
                )
            }
        }

        val userId = ViewIds.getUserId(view)
        // A user id takes priority over the view id. For example, user id "header" with index 3
        // gives the key "userid_header#3", and without an index the key is just "userid_header".
        val id = if (userId != null) {
            "userid_$userId"
        } else {
            ViewIds.getViewId(view)
        }
        val index = ViewIds.getIndex(view)
        val key = if (index != null) {
            "$id#$index"
        } else {
            id
        }

        // Empty skeleton lists are stored as null. isSensitive is true only when a checker is
        // installed and it answers true for this view.
        return ViewSnapshot(
            key,
            view.javaClass.getSimpleName(),
            clipRect,
            getRole(view),
            view.javaClass.getName(),
            view.hasFocus(),
            getScrollOffset(view),
            view.alpha,
            background.ifEmpty { null },
            foreground.ifEmpty { null },
            subviews = null,
            SkeletonUtils.describeView(view),
            isDrawDeterministic = hasPlainBackground(view),
            isSensitive = sensitivityChecker?.isViewSensitive(view) == true,
            subviewsLock = null
        )
    }

    /**
     * Scales the skeleton rects by the view's scale and moves them to the view's position.
     */
    private fun scaleSkeletons(
        view: View,
        clipRect: Rect,
        scaleX: Float,
        scaleY: Float,
        skeletons: ArrayList<Skeleton>
    ) {
        // The view's own scale is combined with the scale passed down from ancestors. For example,
        // view.scaleX 1.0 with scaleX 0.5 halves each rect before it is shifted to the clipRect
        // origin.
        val sx = view.scaleX * scaleX
        val sy = view.scaleY * scaleY
        for (i in skeletons.indices) {
            val rect = skeletons[i].rect
            SkeletonUtils.scaleRect(sx, sy, rect)
            rect.offset(clipRect.left, clipRect.top)
        }
    }

    /**
     * Only views whose runtime class is exactly View take the direct drawable path. Every
     * subclass, including TextView or custom views, is drawn through the recording canvas.
     */
    open fun classifyView(view: View): Int {
        return if (view.javaClass == View::class.java) {
            VIEW_BACKGROUND_TYPE
        } else {
            NORMAL_VIEW_TYPE
        }
    }

    /**
     * Extracts a [Skeleton] object of this view's foreground (if any).
     */
    open fun addForeground(view: View, result: ArrayList<Skeleton>) {
        // Nothing is added when the view has no foreground, so the result list stays untouched.
        val foreground = ViewSkeletonHelper.getForeground(view)
        ListUtils.addIfNotNull(
            result,
            foreground?.let { DrawableBounds.createDrawableSpec(it, null) })
    }

    fun addBackground(view: View, result: ArrayList<Skeleton>) {
        // A shadow is attached only when elevation reaches elevationThreshold. With a density of
        // 2.0 the threshold is 10, so an elevation of 8 gets no shadow.
        val elevationShadow = if (view.elevation >= elevationThreshold) {
            ElevationShadow(2)
        } else {
            null
        }
        val background = view.background
        ListUtils.addIfNotNull(
            result,
            background?.let { DrawableBounds.createDrawableSpec(it, elevationShadow) })
    }

    /**
     * Returns the current scroll position for scroll containers and for views that can scroll in
     * any direction. ViewGroupSkeletonBuilder subtracts this offset when it places children.
     */
    open fun getScrollOffset(view: View): Point? {
        return if (view.isScrollContainer || view.canScrollVertically(1) || view.canScrollVertically(
                -1
            ) || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)
        ) {
            Point(view.scrollX, view.scrollY)
        } else {
            null
        }
    }

    /**
     * Every clickable view is reported as a button; everything else gets no role.
     */
    open fun getRole(view: View): SkeletonRole? {
        return if (view.isClickable) {
            SkeletonRole.BUTTON
        } else {
            null
        }
    }

    /**
     * True only when both the background and the foreground are either absent or reported as not
     * animated by DrawableBounds. The result feeds the snapshot's isDrawDeterministic flag.
     */
    fun hasPlainBackground(view: View): Boolean {
        val background = view.background
        if (background == null || DrawableBounds.isNotAnimated(background)) {
            val foreground = ViewSkeletonHelper.getForeground(view)
            if (foreground == null || DrawableBounds.isNotAnimated(foreground)) {
                return true
            }
        }
        return false
    }

    companion object {
        const val VIEW_BACKGROUND_TYPE = 1
        const val NORMAL_VIEW_TYPE = 2

        /**
         * Runs once when the companion is first used, before any snapshot is built.
         */
        init {
            LoggingSkeletonCanvas()
            Log.d("LoggingSkeletonCanvas", "constructor()")
        }

        /**
         * Canvas that records the drawing commands of captured views.
         */
        val recordingCanvas = RecordingCanvas()

        /**
         * If non-null, it is asked for each view whether the view is sensitive.
         */
        var sensitivityChecker: SensitivityChecker? = null

        /**
         * Walks the list backwards so that removeAt does not shift entries that are still
         * unvisited. Rect.intersect narrows each rect to the view's rect in place and returns
         * false when there is no overlap, in which case the entry is dropped. Clip entries are
         * then narrowed further to the parent rect. A non-clip entry that overlaps the parent, but
         * fails SkeletonUtils.contains, is replaced by a non-clip copy whose rect is a fresh copy
         * of parentRect.
         */
        fun clipSkeletons(results: ArrayList<Skeleton>, childRect: Rect, parentRect: Rect) {
            for (i in results.indices.reversed()) {
                val skeleton = results[i]
                // clip to the view's rect first
                if (skeleton.rect.intersect(childRect)) {
                    if (Skeletons.isClip(skeleton)) {
                    if (!skeleton.rect.intersect(parentRect)) results.removeAt(i)
                } else if (Rect.intersects(skeleton.rect, parentRect)) {
                    if (!SkeletonUtils.contains(skeleton.rect, parentRect)) {
                        results[i] = skeleton.copy(rect = Rect(parentRect), clip = false)
                    }
                } else {
                    results.removeAt(i)
                }
                } else results.removeAt(i)
            }
        }

        /**
         * Captures drawing commands from an arbitrary view, typically a view with custom rendering.
         */
        fun captureSkeletons(
            canvas: Canvas,
            view: View,
            myRect: Rect,  // 'this' coordinates, clipped to parent viewport
            parentRect: Rect,  // parent's viewport, in parent coords
            scaleX: Float,
            scaleY: Float,
            results: MutableList<Skeleton>
        ) {
            // View not added to hierarchy or needs layout
            if (view.isLayoutRequested || !Rect.intersects(myRect, parentRect)) {
                // A view with a pending layout has stale bounds, and one outside the parent's
                // viewport would record nothing useful, so neither is drawn.
                return
            }

            // Only views whose private flags have bit 0x20 set are captured; a positive result
            // is cached in a view tag. If the flags can't be read, reflection is turned off.
            var opaque = true
            // Once reflection is disabled, opaque stays true and every view reaching this point is
            // captured. Only positive results are cached in the tag, so views that fail the flag
            // test are read again on each call.
            if (!ViewSkeletonHelper.reflectionDisabled) {
                opaque = (view.getTag(R.id.opaque_tag) as? Boolean) == true
                if (!opaque) {
                    val flags = runCatching {
                        SkeletonUtils.readField("mPrivateFlags", view) as Int?
                    }.getOrNull()
                    if (flags == null) {
                        ViewSkeletonHelper.reflectionDisabled = true
                        opaque = true
                    } else {
                        opaque = (flags and 0x20) > 0
                        if (opaque) {
                            view.setTag(R.id.opaque_tag, opaque)
                        }
                    }
                }
            }

            if (!opaque) {
                return
            } else {
                // The time is added in the finally block, so it counts even when drawing throws.
                // skeletonCount is updated only after a successful capture.
                CaptureStats.captureCount++
                val count = CaptureStats.skeletonCount
                val startTime = System.nanoTime()
                var recorded = 0
                try {
                    // tempRect is set to the view's size at origin 0,0, for example myRect
                    // (100,50,300,150) gives (0,0,200,100). The canvas is then moved to myRect's
                    // top-left corner, so the view draws in its own coordinates.
                    tempRect.apply {
                        set(myRect)
                        offset(-myRect.left, -myRect.top)
                        val id = canvas.save()
                        canvas.translate(
                            myRect.left.toFloat(),
                            myRect.top.toFloat()
                        )
                        canvas.scale(view.scaleX * scaleX, view.scaleY * scaleY)
                        canvas.clipRect(this)
                        // restoreToCount undoes the translate, scale and clip even on failure, so
                        // the shared canvas never carries one view's transform into the next
                        // capture.
                        try {
                            view.draw(canvas)
                        } catch (e: Throwable) {
                            // Partially recorded commands are discarded before the error
                            // propagates, so they cannot leak into the next view's capture.
                            if (canvas is RecordingCanvas) {
                                canvas.commands().clear()
                            }
                            throw e
                        } finally {
                            canvas.restoreToCount(id)
                        }
                        if (canvas is RecordingCanvas) {
                            // Applies the same parent-rect rules as clipSkeletons to the recorded
                            // commands. Clip commands are narrowed in place, and non-clip commands
                            // that overlap but fail SkeletonUtils.contains are added as non-clip
                            // copies with parentRect as their rect. Commands outside the parent
                            // are not added.
                            val looseScale = canvas
                            val size = looseScale.commands().size
                            for (i in 0 until size) {
                                val skeleton = looseScale.commands().get(i)
                                if (Skeletons.isClip(skeleton)) {
                                    if (skeleton.rect.intersect(parentRect)) {
                                        ListUtils.addIfNotNull(results, skeleton)
                                    }
                                } else {
                                    if (Rect.intersects(skeleton.rect, parentRect)) {
                                        ListUtils.addIfNotNull(
                                            results,
                                            if (!SkeletonUtils.contains(
                                                    skeleton.rect,
                                                    parentRect
                                                )
                                            ) skeleton.copy(
                                                rect = parentRect,
                                                clip = false
                                            ) else skeleton
                                        )
                                    }
                                }
                            }
                            // recorded counts every command drawn, including those not added to
                            // results, so CaptureStats.skeletonCount can exceed the number of
                            // skeletons kept.
                            recorded = looseScale.commands().size
                            looseScale.commands().clear()
                        }
                    }
                } finally {
                    CaptureStats.captureNanos += (System.nanoTime() - startTime).toFloat()
                }
                CaptureStats.skeletonCount = count + recorded
            }
        }

        /**
         * Scratch rect reused by captureSkeletons to avoid allocating a rect for each captured
         * view.
         */
        val tempRect = Rect()

        /**
         * Elevation threshold in pixels, equal to 5 multiplied by Dimens.density.
         */
        val elevationThreshold = 5 * Dimens.density
    }
}
