package app.data

/**
 * How a paged list loads: rows a page, rows fetched ahead, and whether unloaded rows show as
 * placeholders.
 */
data class PagingConfig(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true
)
