/*
 * Turns a list already in memory into LiveData of a PagedList. A DataSource.Factory makes
 * positional data sources that answer every load by slicing the same captured list.
 * LivePagedListBuilder drives the loads from those sources.
 */
package t6

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import com.app.core.model.Item

/**
 * Kind 19: serves a list of items already in memory as the paged list a pager observes.
 */
class FrameTracing(val kind: Int) {

    /** Pages [items] in pages of [pageSize], in their order. */
    fun wrap(pageSize: Int, items: List<Item>): LiveData<PagedList<Item>> {
        val factory = object : DataSource.Factory<Int, Item>() {
            override fun create(): DataSource<Int, Item> = object : PositionalDataSource<Item>() {
                override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Item>) {
                    // Both helpers clamp to the list, so start + size never goes past items.size.
                    // Passing items.size as the total count tells the paged list how many
                    // positions exist in all.
                    val start = computeInitialLoadPosition(params, items.size)
                    val size = computeInitialLoadSize(params, start, items.size)
                    callback.onResult(items.subList(start, start + size), start, items.size)
                }

                override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Item>) {
                    // The end is capped at the list size. For example, start 40 with loadSize 20
                    // over 50 items gives subList(40, 50), which holds 10 items.
                    val end = minOf(params.startPosition + params.loadSize, items.size)
                    callback.onResult(items.subList(params.startPosition, end))
                }
            }
        }
        // pageSize becomes the config's page size. The first load then defaults to three pages.
        return LivePagedListBuilder(factory, pageSize).build()
    }
}
