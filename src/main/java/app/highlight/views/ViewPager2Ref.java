/*
 * Gives the ViewGroupSkeletonBuilder base the androidx ViewPager2 class, resolved by name when
 * each instance is created.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.ViewGroupSkeletonBuilder;

public final class ViewPager2Ref extends ViewGroupSkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.viewpager2.widget.ViewPager2");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
