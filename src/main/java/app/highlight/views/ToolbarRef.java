/*
 * Gives the ViewGroupSkeletonBuilder base the androidx Toolbar class, resolved by name when each
 * instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class ToolbarRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.Toolbar");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
