/*
 * Reports the framework-internal ListMenuItemView, as opposed to the androidx one in
 * ListMenuItemViewRef, on LinearLayoutRef.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class FrameworkListMenuItemViewRef extends LinearLayoutRef {
    public final Class viewClass = AppUtils.findClassOrNull("com.android.internal.view.menu.ListMenuItemView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
