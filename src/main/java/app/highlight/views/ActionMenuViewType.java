/*
 * Matches the platform ActionMenuView under LinearLayoutRef, resolving that class by name once for
 * each instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ActionMenuViewType extends LinearLayoutRef {
    public final Class<?> actionMenuViewClass = AppUtils.findClassOrNull("android.widget.ActionMenuView");

    @Override
    public final Class<?> getViewClass() {
        return this.actionMenuViewClass;
    }
}
