package app.highlight.views;

import app.analytics.AppUtils;

public final class NavigationMenuViewRef extends ViewTypeBase {
    /**
     * Looked up by name each time an instance is constructed.
     */
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.internal.NavigationMenuView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
