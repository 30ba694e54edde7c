/*
 * Reports the androidx ActionMenuItemView class, looked up by name per instance, in place of the
 * AppCompatTextViewType class.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ActionMenuItemViewRef extends AppCompatTextViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.view.menu.ActionMenuItemView");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
