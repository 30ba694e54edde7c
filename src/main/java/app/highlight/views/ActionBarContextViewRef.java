/*
 * Gives the ViewGroupSkeletonBuilder base the androidx ActionBarContextView class, resolved by
 * name when each instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class ActionBarContextViewRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.ActionBarContextView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
