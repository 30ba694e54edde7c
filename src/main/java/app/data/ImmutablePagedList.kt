/*
 * Presents a PagedList as a frozen view over a new PagedStorage built from its storage; loads and
 * callbacks are ignored, and the last key comes from the wrapped list.
 */
package app.data

class ImmutablePagedList(val pagedList: PagedList) : PagedList(
    pagedList.getPagedSource(),
    pagedList.coroutineScope,
    pagedList.notifyDispatcher,
    PagedStorage(pagedList.storage),
    pagedList.config
) {

    override fun loadAround(index: Int) {
    }

    override fun addCallback(callback: (LoadType, LoadState) -> Unit) {
    }

    override fun isImmutable(): Boolean = true

    override fun isDetached(): Boolean = true

    override fun getLastKey(): Any? = pagedList.getLastKey()
}
