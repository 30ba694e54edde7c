/*
 * Reduces a bitmap region to at most a 2 by 2 grid of averaged colors in an ArrayHolder. pixelate
 * fills default bounds; pixelateCached reuses a stored result when bitmap state, bounds, flags and
 * paint hash all match, else copies hardware bitmaps and calls pixelateGrid. That samples pixels
 * into pooled CellGrid cells, averages them, adjusts alpha by coverage and may draw each color
 * through the paint on a shared scratch pixel.
 */
package app.highlight.views

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.SparseArray
import app.bridge.ServiceAdapter
import app.render.model.ArrayHolder
import app.util.PaintUtils
import java.util.WeakHashMap

/**
 * One-pixel target cleared and read back per cell when colors go through a paint; shared by every
 * call.
 */
internal val scratchBitmap: Bitmap =
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

internal val scratchCanvas = Canvas(scratchBitmap)

/**
 * Pool of CellGrid objects keyed by rows + 1000 * columns; rows 2 and columns 1 give 1002.
 */
internal val gridPool = ServiceAdapter<SparseArray<CellGrid>>(14)

/**
 * Weak keys let an entry go once the bitmap itself is no longer held elsewhere.
 */
internal val pixelCache =
    WeakHashMap<Bitmap, PixelCacheEntry>(512)

internal fun pixelateCached(
    bitmap: Bitmap,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    scaled: Boolean,
    paint: Paint?,
    preserveEdges: Boolean
): ArrayHolder {
    if (bitmap.isRecycled) return ArrayHolder.EMPTY
    val cached = pixelCache[bitmap]
    // Folds the paint's color and the hash codes of its effects into one Int, with blend mode only
    // from API 29; no paint gives 0.
    val paintHash = paint?.let { p ->
        var h = p.color
        h = h * 31 + (p.xfermode?.hashCode() ?: 0)
        h = h * 31 + (p.colorFilter?.hashCode() ?: 0)
        h = h * 31 + (p.maskFilter?.hashCode() ?: 0)
        h = h * 31 + (p.pathEffect?.hashCode() ?: 0)
        h = h * 31 + (p.shader?.hashCode() ?: 0)
        if (Build.VERSION.SDK_INT >= 29) {
            h = h * 31 + (p.blendMode?.hashCode() ?: 0)
        }
        h
    } ?: 0
    // Reuse needs every input equal and an unchanged generationId, which shows the pixels have not
    // been modified since.
    if (
        cached != null
        && cached.left == left
        && cached.top == top
        && cached.right == right
        && cached.bottom == bottom
        && cached.scaled == scaled
        && cached.preserveEdges == preserveEdges
        && cached.generationId == bitmap.generationId
        && cached.paintHash == paintHash
    ) return cached.result
    val result: ArrayHolder
    // getPixel cannot read HARDWARE bitmaps, so these are copied to ARGB_8888; on OutOfMemoryError
    // any stale entry is dropped and EMPTY returned.
    if (Build.VERSION.SDK_INT >= 26 && bitmap.config == Bitmap.Config.HARDWARE) {
        val soft = try {
            bitmap.copy(Bitmap.Config.ARGB_8888, /* mutable= */ false)
        } catch (e: OutOfMemoryError) {
            null
        }
        if (soft == null) {
            if (cached != null) pixelCache.remove(bitmap)
            return ArrayHolder.EMPTY
        }
        result = pixelateGrid(soft, left, top, right, bottom, scaled, paint, preserveEdges)
    } else {
        result = pixelateGrid(bitmap, left, top, right, bottom, scaled, paint, preserveEdges)
    }
    val entry = PixelCacheEntry(
        left = left,
        top = top,
        right = right,
        bottom = bottom,
        scaled = scaled,
        paintHash = paintHash,
        preserveEdges = preserveEdges,
        generationId = bitmap.generationId,
        result = result
    )
    pixelCache[bitmap] = entry
    return result
}

internal fun pixelate(
    bitmap: Bitmap,
    right: Int,
    bottom: Int,
    scaled: Boolean,
    paint: Paint?,
    preserveEdges: Boolean,
    defaultsMask: Int
): ArrayHolder {
    // Set bits of defaultsMask use the default for right (8), bottom (0x10), scaled (0x20) and paint (0x40).
    val left = 0
    val top = 0
    val resolvedRight = if ((defaultsMask and 8) != 0) bitmap.width else right
    val resolvedBottom = if ((defaultsMask and 0x10) != 0) bitmap.height else bottom
    val resolvedScaled = if ((defaultsMask and 0x20) != 0) false else scaled
    val resolvedPaint = if ((defaultsMask and 0x40) != 0) null else paint
    return pixelateCached(bitmap, left, top, resolvedRight, resolvedBottom, resolvedScaled, resolvedPaint, preserveEdges)
}

internal fun pixelateGrid(
    bitmap: Bitmap,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    scaled: Boolean,
    paint: Paint?,
    preserveEdges: Boolean
): ArrayHolder {
    val width = right - left
    val height = bottom - top

    val sampleSize: Int
    val xStart: Int
    val yStart: Int
    // Scaled mode samples about 7 points along the longer side: a 70 by 35 region gives sampleSize
    // 10, starting at left + 3, top + 1.
    if (scaled) {
        val max = if (width > height) width else height
        sampleSize = Math.max(max / 7, 1)
        xStart = left + (width / sampleSize / 2)
        yStart = top + (height / sampleSize / 2)
    } else {
        sampleSize = 1
        xStart = left
        yStart = top
    }

    // preserveEdges splits each side longer than one pixel in two, giving up to four cells.
    val rows = if (preserveEdges && width > 1) 2 else 1
    val columns = if (preserveEdges && height > 1) 2 else 1
    val cacheKey = rows + 1000 * columns
    var poolMap = gridPool.payload
    var grid = poolMap[cacheKey]
    if (grid == null) {
        grid = CellGrid(rows, columns)
        poolMap.put(cacheKey, grid)
    } else {
        for (cell in grid.cells) {
            cell.startIndex = 0
            cell.endIndex = 0
            cell.styleIndex = 0
            cell.textIndex = 0
            cell.fieldCount = 0
        }
    }

    val cells = grid.cells
    val columns2 = grid.columns
    val rows2 = grid.rows
    // Per-cell alpha, red, green and blue sums, held as Long so large areas do not wrap.
    val sums = LongArray(cells.size * 4)

    // Every sampled pixel counts toward coverage, but only those with alpha 16 or more feed the
    // cell sums.
    var sampleCount = 0
    var filledCount = 0
    val yProgression = (yStart until bottom) step sampleSize
    var y = yProgression.first
    val yEnd = yProgression.last
    val ys = yProgression.step
    // The step is at least 1, so this check only skips an empty range.
    if (ys > 0 && y <= yEnd || ys < 0 && yEnd <= y) {
        while (true) {
            val xProgression = (xStart until right) step sampleSize
            var x = xProgression.first
            val xEnd = xProgression.last
            val xs = xProgression.step
            if (xs > 0 && x <= xEnd || xs < 0 && xEnd <= x) {
                while (true) {
                    val pixel = bitmap.getPixel(x, y)
                    val alpha = Color.alpha(pixel)
                    sampleCount++
                    if (alpha >= 16) {
                        val r = Color.red(pixel)
                        val g = Color.green(pixel)
                        val b = Color.blue(pixel)
                        // Cells come from scaling x and y against right and bottom: rows2 2, right
                        // 100, x 60 gives row 1; the index is row + col * rows2.
                        val col = ((columns2 * y + 0F) / bottom).toInt()
                        val row = ((rows2 * x + 0F) / right).toInt()
                        val ci = row + col * rows2
                        val cell = cells[ci]
                        // startIndex serves as the cell's pixel count for the averages.
                        cell.startIndex++
                        sums[ci * 4] += alpha.toLong()
                        sums[ci * 4 + 1] += r.toLong()
                        sums[ci * 4 + 2] += g.toLong()
                        sums[ci * 4 + 3] += b.toLong()
                        filledCount++
                    }
                    if (x == xEnd) break
                    x += xs
                }
            }
            if (y == yEnd) break
            y += ys
        }
    }

    if (filledCount <= 0) return ArrayHolder.EMPTY

    val coverage = filledCount.toFloat() / sampleCount
    // Low coverage pushes alpha toward opaque: coverage 0.5 gives scale 0.75, so average alpha 200
    // becomes 213 and an empty cell 63.
    val scale = 1f - 1f * (1f - coverage) * (1f - coverage)
    val total = columns2 * rows2
    val holder = ArrayHolder(rows2, columns2, IntArray(total))
    val pixels = holder.pixels
    for (i in 0 until total) {
        val cell = cells[i]
        val argb = if (cell.startIndex == 0) {
            0
        } else {
            val avgA = (sums[i * 4] / cell.startIndex).toInt()
            val avgR = (sums[i * 4 + 1] / cell.startIndex).toInt()
            val avgG = (sums[i * 4 + 2] / cell.startIndex).toInt()
            val avgB = (sums[i * 4 + 3] / cell.startIndex).toInt()
            Color.argb(avgA, avgR, avgG, avgB)
        }
        val outA = 255 - (255 - Color.alpha(argb)) * scale
        pixels[i] = (outA.toInt() shl 24).or(argb and 0xFFFFFF)
    }

    if (paint == null) return holder

    val blankBitmap = PaintUtils.blankBitmap
    val mode = if (Build.VERSION.SDK_INT < 29) null else paint.blendMode
    // Source-style blend modes without filter, mask, path effect or shader leave colors as they
    // are, so drawing is skipped; below API 29 only the effects are checked.
    if (!(
            Build.VERSION.SDK_INT < 29
                || mode == null
                || mode == BlendMode.SRC
                || mode == BlendMode.SRC_IN
                || mode == BlendMode.SRC_OUT
                || mode == BlendMode.SRC_OVER
        )
        || paint.colorFilter != null
        || paint.maskFilter != null
        || paint.pathEffect != null
        || paint.shader != null
    ) {
        // Draws each cell color through the paint so its blend mode and effects apply.
        val count = pixels.size
        for (idx in 0 until count) {
            // Clears the scratch pixel so the previous cell cannot blend into this one.
            scratchBitmap.setPixel(0, 0, 0)
            val paintColor = pixels[idx]
            val blank = blankBitmap

            // The caller's paint is borrowed: its color is swapped for the cell color and restored
            // after drawing.
            val origColor = paint.color
            paint.color = paintColor
            scratchCanvas.drawPaint(paint)
            paint.color = origColor
            pixels[idx] = scratchBitmap.getPixel(0, 0)
        }
    }

    return holder
}
