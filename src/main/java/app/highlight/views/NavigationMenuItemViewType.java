/*
 * Matches the Material NavigationMenuItemView under LinearLayoutCompatRef; the constructor
 * resolves it after a ForegroundLinearLayout lookup, and only the second result backs
 * getViewClass.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class NavigationMenuItemViewType extends LinearLayoutCompatRef {
    public final Class<?> navigationMenuItemClass;

    public NavigationMenuItemViewType() {
        // The result of this lookup is not kept.
        AppUtils.findClassOrNull("com.google.android.material.internal.ForegroundLinearLayout");
        this.navigationMenuItemClass = AppUtils.findClassOrNull("com.google.android.material.internal.NavigationMenuItemView");
    }

    @Override
    public final Class<?> getViewClass() {
        return this.navigationMenuItemClass;
    }
}
