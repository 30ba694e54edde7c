/*
 * Keeps released canvases in a concurrent queue and hands them out again, creating a new one when
 * the queue is empty.
 */
package capture

import android.graphics.Canvas
import java.util.concurrent.ConcurrentLinkedQueue

/** Reuses canvases between captures. */
object CanvasPool {
    private val pool = ConcurrentLinkedQueue<Canvas>()

    @JvmStatic
    fun obtain(): Canvas = pool.poll() ?: Canvas()

    @JvmStatic
    fun release(canvas: Canvas) {
        canvas.setBitmap(null)
        pool.offer(canvas)
    }
}
