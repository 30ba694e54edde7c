/*
 * Turns a text Layout into skeletons passed to a callback, up to maxLines lines: Spanned text is
 * drawn into a shared RecordingCanvas and its runs merged, plain text gives one bar per line in
 * the text color.
 */
package app.highlight.views

import android.graphics.Color
import android.graphics.Rect
import android.text.Layout
import android.text.Spanned
import app.render.model.ArrayHolder
import app.render.model.Skeleton
import app.util.PaintUtils
import com.bumptech.glide.c_2

internal val canvasRecorder = RecordingCanvas()

internal fun collectTextHighlights(
    layout: Layout,
    maxLines: Int,
    callback: Function1<Skeleton, Unit>
) {
    if (layout.text is Spanned) {
        val rec0 = canvasRecorder
        layout.draw(rec0)
        val skeletons0 = rec0.skeletons
        var i = 0
        var nLines = 0
        var bottom = 0
        while (i < skeletons0.size) {
            val cur = skeletons0[i]
            val lastBeforeInner = i + 1
            var nextIdx = 0
            val listSize = skeletons0.size
            var innerIdx = lastBeforeInner
            // Merges following runs of the same colors and radius that continue this one on the right.
            while (innerIdx < listSize) {
                val nextSpec = skeletons0[innerIdx]
                if (cur.colors != nextSpec.colors) break
                nextIdx = 0
                if (cur.rect.right == nextSpec.rect.left && cur.radius == nextSpec.radius) {
                    cur.rect.right = nextSpec.rect.right
                    nextIdx = 1
                }
                if (nextIdx == 0) break
                innerIdx++
            }
            // A run below the last counted bottom opens a line: with maxLines 2 and 18 px runs at
            // tops 0, 20, 40, 60, top 0 is sent uncounted and 60 stops the loop.
            if (cur.rect.top > bottom) {
                if (++nLines > maxLines) break
                bottom = cur.rect.bottom
            }
            callback.invoke(cur)
            // Skips absorbed runs: 0 to 10 merged with 10 to 25 leaves one run 0 to 25.
            i = innerIdx
        }
        // Leaves the shared recorder empty for the next call.
        skeletons0.clear()
        return
    }

    val paint = layout.paint
    val color = PaintUtils.textColor(paint)
    if (Color.alpha(color) == 0) return
    val n = Math.min(maxLines, layout.lineCount)
    for (j in 0 until n) {
        val text = layout.text
        var idx: Int = layout.getLineStart(j)
        val end = layout.getLineEnd(j)
        while (idx < end) {
            val ch = text[idx]
            // At the first character c_2.r rejects, the line gets one bar spanning getLineMax from
            // its left edge; lines it fully accepts give none.
            if (!c_2.r(ch)) {
                val x1 = layout.getLineLeft(j).toInt()
                val y2 = layout.getLineTop(j)
                val x2 = x1 + layout.getLineMax(j).toInt()
                val y1 = layout.getLineBottom(j)
                val rect = Rect(x1, y2, x2, y1)
                callback.invoke(Skeleton(2, ArrayHolder(color), 0, rect, null, null, false))
                break
            }
            idx++
        }
    }
}
