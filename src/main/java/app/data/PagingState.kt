/*
 * Snapshots the loaded pages, anchor position, config and leading placeholder count; its hash is
 * the sum of those fields' hashes, with a null anchor counting as 0.
 */
package app.data

import app.data.PagingConfig

data class PagingState(
    val pages: List<PageResult<*, *>>,
    val anchorPosition: Int?,
    val config: PagingConfig,
    val leadingPlaceholderCount: Int
) {
    override fun hashCode(): Int =
        pages.hashCode() + (anchorPosition?.hashCode() ?: 0) + config.hashCode() + leadingPlaceholderCount
}
