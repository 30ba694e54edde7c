package app.actionmode

import androidx.recyclerview.widget.GridLayoutManager
import com.app.R
import com.app.core.model.Type
import com.app.gallery.BucketItemsFragment

/** The span lookup of a folder's items grid: an ad slot takes a whole row, any other item one span. */
class BucketSpanSizeLookup(private val fragment: BucketItemsFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val item = fragment.itemPagedListAdapter.currentList?.getOrNull(position)
        return if (item?.type == Type.TYPE_AD.ordinal) {
            fragment.resources.getInteger(R.integer.media_grid_gallery_col_count)
        } else 1
    }
}
