package app.data

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A paged list adapter of any row type; the subclass picks the holder by view type.
 */
abstract class ItemPagedAdapter(diffCallback: DiffUtil.ItemCallback<*>) :
    PagedListAdapter<Any, RecyclerView.ViewHolder>(
        @Suppress("UNCHECKED_CAST") (diffCallback as DiffUtil.ItemCallback<Any>)
    )
