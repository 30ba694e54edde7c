/*
 * Gives the ViewGroupSkeletonBuilder base the androidx SwipeRefreshLayout class, resolved by name
 * when each instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class SwipeRefreshLayoutRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
