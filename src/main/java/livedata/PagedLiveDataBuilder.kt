package livedata

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PositionalDataSource
import com.app.core.model.Item

/**
 * Pages a list that is already loaded, such as the folders read once per name, the same way the
 * MediaStore lists are paged. [adType] is the item type of the ad slots such a list may hold.
 */
class PagedLiveDataBuilder(val adType: Int) {

    fun build(pageSize: Int, items: List<Item>): LiveData<androidx.paging.PagedList<Item>> {
        val factory = object : DataSource.Factory<Int, Item>() {
            override fun create(): DataSource<Int, Item> = ListSource(items)
        }
        return LivePagedListBuilder(factory, pageSize).build()
    }

    private class ListSource(private val items: List<Item>) : PositionalDataSource<Item>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Item>) {
            val start = computeInitialLoadPosition(params, items.size)
            val size = computeInitialLoadSize(params, start, items.size)
            callback.onResult(items.subList(start, start + size), start, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Item>) {
            val end = minOf(params.startPosition + params.loadSize, items.size)
            callback.onResult(items.subList(params.startPosition, end))
        }
    }
}
