/*
 * Reports the androidx ListMenuItemView class, resolved by name per instance, while reusing
 * LinearLayoutRef handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ListMenuItemViewRef extends LinearLayoutRef {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.view.menu.ListMenuItemView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
