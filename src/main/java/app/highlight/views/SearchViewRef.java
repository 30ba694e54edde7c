/*
 * Reports the androidx SearchView class; the inherited LinearLayoutCompat lookup still runs but is
 * not returned.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class SearchViewRef extends LinearLayoutCompatRef {
    public final Class viewClass7 = AppUtils.findClassOrNull("androidx.appcompat.widget.SearchView");

    @Override
    public final Class getViewClass() {
        return viewClass7;
    }
}
