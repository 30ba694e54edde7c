package app.itemlist

import android.view.ViewGroup
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.gallery.adapter.ItemViewHolder
import app.gallery.adapter.ViewHolderProvider
import com.app.core.model.Item
import com.app.core.model.Type

/**
 * The paged grid of a gallery screen. Every row has its item's own type (a Type ordinal, as the
 * cursor mappers set it; ad slots TYPE_AD) as view type, the list's [type] while its item is not
 * loaded; the screen builds and binds the holders.
 */
class ItemPagedListAdapter(var type: Type, private val provider: ViewHolderProvider) :
    PagedListAdapter<Item, ItemViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.type ?: type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return provider.createViewHolder(viewType)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        provider.bindItem(holder, getItem(position), position)
    }

    /** Shows [items]; null empties the grid. */
    fun submitItems(items: PagedList<Item>?) {
        submitList(items)
    }

    fun setItems(items: PagedList<Item>?) {
        submitList(items)
    }

    /** The row comparison the adapter's list differ uses. */
    val differ: DiffUtil.ItemCallback<Item>
        get() = DIFF_CALLBACK

    class ListSource(private val items: List<Item>) : PositionalDataSource<Item>() {
        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Item>) {
            callback.onResult(items, 0, items.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Item>) {
            callback.onResult(items.drop(params.startPosition).take(params.loadSize))
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
                oldItem.id == newItem.id && oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
                oldItem.name == newItem.name && oldItem.path == newItem.path && oldItem.favorite == newItem.favorite
        }
    }
}

/** Shows a plain list of items in the paged grid, all loaded at once. */
fun ItemPagedListAdapter.submitList(items: List<Item>) {
    val config = PagedList.Config.Builder().setPageSize(items.size.coerceAtLeast(1)).setEnablePlaceholders(false).build()
    submitList(
        PagedList.Builder(ItemPagedListAdapter.ListSource(items), config)
            .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
            .build()
    )
}
