package providers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A lazily made grid decoration; kind 7 is the music grids' even spacing around each cell. */
class DecorationProvider(private val kind: Int) : () -> RecyclerView.ItemDecoration {
    override fun invoke(): RecyclerView.ItemDecoration = when (kind) {
        7 -> object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val space = (4 * view.resources.displayMetrics.density).toInt()
                outRect.set(space, space, space, space)
            }
        }
        else -> throw IllegalArgumentException("No decoration of kind $kind")
    }
}
