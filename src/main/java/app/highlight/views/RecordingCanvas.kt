/*
 * Turns rectangle and rounded-rectangle draw calls into Skeleton entries through one path, record,
 * and never passes them on to the underlying Canvas. Callers bracket drawing with saveCount and
 * restoreCount, and read the results from skeletons or commands(), which return the same list.
 */
package app.highlight.views

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import app.render.model.ArrayHolder
import app.render.model.Skeleton

/**
 * A canvas that draws nothing and records each filled rectangle drawn on it as a [Skeleton] in
 * canvas coordinates.
 */
open class RecordingCanvas : Canvas() {
    @JvmField
    val skeletons = ArrayList<Skeleton>()
    /**
     * Reused by every record call instead of allocating a RectF per draw.
     */
    private val mapped = RectF()

    fun commands(): MutableList<Skeleton> = skeletons

    /**
     * Returns the save count that restoreCount needs to undo the saves made after it.
     */
    fun saveCount(): Int = save()

    fun restoreCount(count: Int) {
        restoreToCount(count)
    }

    /**
     * Maps the rect through the current transform. For example, under a scale of 2, (0,0,10,10)
     * becomes (0,0,20,20). Only rx is kept, truncated, so rx 3.7 gives radius 3 and ry is dropped.
     */
    private fun record(left: Float, top: Float, right: Float, bottom: Float, radius: Float, paint: Paint) {
        mapped.set(left, top, right, bottom)
        @Suppress("DEPRECATION")
        val matrix: Matrix = matrix
        matrix.mapRect(mapped)
        val rect = Rect()
        mapped.round(rect)
        // A rect whose rounded edges meet is skipped: left 0.1 and right 0.3 both round to 0.
        if (!rect.isEmpty) {
            skeletons.add(Skeleton(1, ArrayHolder(paint.color), radius.toInt(), rect, false, null, false))
        }
    }

    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        record(left, top, right, bottom, 0f, paint)
    }

    override fun drawRect(rect: RectF, paint: Paint) {
        record(rect.left, rect.top, rect.right, rect.bottom, 0f, paint)
    }

    override fun drawRect(r: Rect, paint: Paint) {
        record(r.left.toFloat(), r.top.toFloat(), r.right.toFloat(), r.bottom.toFloat(), 0f, paint)
    }

    override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
        record(rect.left, rect.top, rect.right, rect.bottom, rx, paint)
    }

    override fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float, paint: Paint) {
        record(left, top, right, bottom, rx, paint)
    }
}
