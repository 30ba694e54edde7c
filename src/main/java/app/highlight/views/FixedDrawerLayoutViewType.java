/*
 * Matches the androidx FixedDrawerLayout under DrawerLayoutViewType, resolving that class by name
 * once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class FixedDrawerLayoutViewType extends DrawerLayoutViewType {
    public final Class<?> fixedDrawerLayoutClass = AppUtils.findClassOrNull("androidx.drawerlayout.widget.FixedDrawerLayout");

    @Override
    public final Class<?> getViewClass() {
        return this.fixedDrawerLayoutClass;
    }
}
