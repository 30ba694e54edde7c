package A0

import androidx.paging.PagedList

/**
 * Builds the paging config of a MediaStore list: [c] the initial load size, [e] whether
 * placeholders are shown, c(n) the page size; a() builds it.
 */
class O_2 {
    @JvmField
    var c = -1

    @JvmField
    var e = true

    private var pageSize = -1

    fun c(pageSize: Int): O_2 {
        this.pageSize = pageSize
        return this
    }

    fun a(): PagedList.Config {
        val builder = PagedList.Config.Builder().setPageSize(pageSize).setEnablePlaceholders(e)
        if (c >= 0) builder.setInitialLoadSizeHint(c)
        return builder.build()
    }
}
