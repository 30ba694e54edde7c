/*
 * Gives the plain SkeletonBuilder base, not the view-group one, the Material NavigationMenuView
 * class, resolved by name per instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;
import skeleton.SkeletonBuilder;

public final class NavigationMenuViewRef extends SkeletonBuilder {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.internal.NavigationMenuView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
