package app.actionmode

import androidx.paging.PagedList

/** A loaded page list's rows, as the grid lookups read them (null for a row not loaded yet). */
val <T : Any> PagedList<T>.items: List<T?>
    get() = this
