/*
 * Gives the plain SkeletonBuilder base the framework SimpleMonthView class, resolved by name when
 * each instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.SkeletonBuilder;

public final class SimpleMonthViewRef extends SkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("android.widget.SimpleMonthView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
