/*
 * Matches the Material BottomNavigationItemView under FrameLayoutViewType; each instance resolves
 * the class by name when it is built.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class BottomNavigationItemViewType extends FrameLayoutViewType {
    public final Class<?> bottomNavigationItemClass = AppUtils.findClassOrNull("com.google.android.material.bottomnavigation.BottomNavigationItemView");

    @Override
    public final Class<?> getViewClass() {
        return this.bottomNavigationItemClass;
    }
}
