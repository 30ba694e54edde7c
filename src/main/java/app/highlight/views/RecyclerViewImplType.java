/*
 * Matches the androidx ViewPager2$RecyclerViewImpl under RecyclerViewType, resolving that class by
 * name once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class RecyclerViewImplType extends RecyclerViewType {
    public final Class<?> recyclerViewImplClass = AppUtils.findClassOrNull("androidx.viewpager2.widget.ViewPager2$RecyclerViewImpl");

    @Override
    public final Class<?> getViewClass() {
        return this.recyclerViewImplClass;
    }
}
