package app.data

import androidx.paging.PagedList
import com.app.core.model.Item

/** A page-loaded list of gallery items, as the gallery screens receive it. */
typealias ItemLabel = PagedList<Item>
