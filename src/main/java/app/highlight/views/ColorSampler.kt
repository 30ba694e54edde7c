package app.highlight.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import app.render.model.ArrayHolder

/** Samples a drawable's colors over its bounds on a grid of at most GRID by GRID cells. */
object ColorSampler {
    private const val GRID = 4

    @JvmStatic
    fun sample(drawable: Drawable, bounds: Rect): ArrayHolder {
        if (drawable is ColorDrawable) {
            return ArrayHolder(drawable.color)
        }
        if (bounds.isEmpty) {
            return ArrayHolder.EMPTY
        }
        val columns = minOf(GRID, bounds.width())
        val rows = minOf(GRID, bounds.height())
        val bitmap = Bitmap.createBitmap(columns, rows, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The drawable's bounds are scaled down onto the grid.
        canvas.scale(columns.toFloat() / bounds.width(), rows.toFloat() / bounds.height())
        canvas.translate(-bounds.left.toFloat(), -bounds.top.toFloat())
        drawable.draw(canvas)
        val colors = IntArray(columns * rows)
        bitmap.getPixels(colors, 0, columns, 0, 0, columns, rows)
        bitmap.recycle()
        return ArrayHolder(rows, columns, colors)
    }
}
