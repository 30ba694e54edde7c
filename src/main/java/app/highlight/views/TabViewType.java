/*
 * Matches the Material TabLayout$TabView under LinearLayoutRef, resolving that class by name once
 * per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class TabViewType extends LinearLayoutRef {
    public final Class<?> tabViewClass = AppUtils.findClassOrNull("com.google.android.material.tabs.TabLayout$TabView");

    @Override
    public final Class<?> getViewClass() {
        return this.tabViewClass;
    }
}
