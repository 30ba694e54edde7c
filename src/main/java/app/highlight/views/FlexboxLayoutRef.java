/*
 * Gives the ViewGroupSkeletonBuilder base the FlexboxLayout class from the flexbox library,
 * resolved by name as each instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class FlexboxLayoutRef extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.flexbox.FlexboxLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
