package layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout managers for the lists: a grid of [spanCount] columns (at least one), or a linear list,
 * horizontal for DecorationType.HORIZONTAL.
 */
class LayoutManagerFactory(private val context: Context) {

    fun create(type: LayoutType, decoration: DecorationType, spanCount: Int): RecyclerView.LayoutManager {
        return when (type) {
            LayoutType.GRID -> GridLayoutManager(context, maxOf(spanCount, 1))
            LayoutType.LINEAR -> LinearLayoutManager(
                context,
                if (decoration == DecorationType.HORIZONTAL) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL,
                false
            )
        }
    }
}
