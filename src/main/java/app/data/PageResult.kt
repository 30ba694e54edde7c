/*
 * Holds one loaded page with the keys of its neighbouring pages and the counts of items before and
 * after it, checked on construction.
 */
package app.data

data class PageResult<K : Any, V>(
    val items: List<V>,
    val prevKey: K?,
    val nextKey: K?,
    val itemsBefore: Int,
    val itemsAfter: Int
) {
    init {
        require(itemsBefore >= 0 || itemsBefore == Int.MIN_VALUE) {
            "Position must be non-negative"
        }
        // An empty page passes only if neither count is positive; for example, itemsAfter = 3 with
        // no items throws IllegalArgumentException.
        require(items.isNotEmpty() || (itemsBefore <= 0 && itemsAfter <= 0)) {
            "Initial result cannot be empty if items are present in data set."
        }
        require(itemsAfter >= 0 || itemsAfter == Int.MIN_VALUE) {
            "List size + position too large, last item in list beyond totalCount."
        }
    }
}
