/*
 * Turns a list of loaded items into a PageResult and sends it to the handler. The
 * PositionalDataSource supplies the keys of the first and last items, which become the second and
 * third constructor arguments. The last two arguments are Integer.MIN_VALUE.
 */
package app.data;

import app.collections.CollectionsKt;
import app.flow.PageHandler;
import app.flow.PageSink;
import app.analytics.ImageLoader;

import java.util.ArrayList;

public final class PageEmitter extends ImageLoader {
    public final int kind;
    public final PageHandler emitter;
    public final PositionalDataSource source;
	public PageEmitter(final PageSink emitter, final PositionalDataSource source, final int kind) {
        super();
		this.kind = kind;
		this.emitter = emitter;
        this.source = source;
    }
    public void emitPage(final ArrayList pageData) {
        switch (kind) {
            default:
			final PositionalDataSource field = this.source;
			// getClass() here acts only as a null check, so a null source throws
			// NullPointerException before the list is read.
			field.getClass();
			final Object j0 = CollectionsKt.firstOrNull(pageData);
			// When firstOrNull yields null, getKeyOf is not called and the key stays null. The
			// same happens for the last item below.
			final Integer keyOf = (j0 != null) ? ((PositionalDataSource)field).getKeyOf(j0) : null;
			final Object q0 = CollectionsKt.lastOrNull(pageData);
			final Integer keyOf2 = (q0 != null) ? ((PositionalDataSource)field).getKeyOf(q0) : null;
			final PageResult pageResult = new PageResult(pageData, keyOf, keyOf2, Integer.MIN_VALUE, Integer.MIN_VALUE);
			((PageHandler)emitter).send(pageResult);
			break;
            // This branch repeats the default branch step for step, so every kind value produces
            // the same PageResult.
            case 0:
            final PositionalDataSource field2 = source;
			field2.getClass();
			final Object j2 = CollectionsKt.firstOrNull(pageData);
			final Integer keyOf3 = (j2 != null) ? field2.getKeyOf(j2) : null;
			final Object q2 = CollectionsKt.lastOrNull(pageData);
			final Integer keyOf4 = (q2 != null) ? field2.getKeyOf(q2) : null;
			final PageResult pageResult2 = new PageResult(pageData, keyOf3, keyOf4, Integer.MIN_VALUE, Integer.MIN_VALUE);
			emitter.send(pageResult2);
        }
    }
}
