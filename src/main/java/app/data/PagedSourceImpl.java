/*
 * Adds nothing to Pager. Its constructor passes the source, scope, both paging contexts, config,
 * load callback and k straight to the superclass.
 */
package app.data;

import app.flow.CoroutineScope;
import app.flow.PagingContext;

public final class PagedSourceImpl extends Pager {
    public PagedSourceImpl(final PagedSource pagedSource, final CoroutineScope coroutineScope, final PagingContext pagingContext, final PagingContext pagingContext2, final PagingConfig pagingConfig, final LoadCallback loadCallback, final Object k) {
        super(pagedSource, coroutineScope, pagingContext, pagingContext2, pagingConfig, loadCallback, k);
    }
}
