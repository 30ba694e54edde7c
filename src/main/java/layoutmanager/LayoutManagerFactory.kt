package layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the layout managers of the app's lists: a linear list in the given orientation, or a grid
 * of [spanCount] columns.
 */
class LayoutManagerFactory(private val context: Context) {
    fun create(type: LayoutType, decoration: DecorationType, spanCount: Int): RecyclerView.LayoutManager {
        return when (type) {
            LayoutType.LINEAR -> LinearLayoutManager(
                context,
                if (decoration == DecorationType.HORIZONTAL) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL,
                false
            )
            LayoutType.GRID -> GridLayoutManager(context, spanCount)
        }
    }
}
