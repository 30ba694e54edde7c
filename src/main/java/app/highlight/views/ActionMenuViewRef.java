/*
 * Reports the androidx ActionMenuView class through getViewClass and reuses LinearLayoutCompatRef
 * for everything else.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ActionMenuViewRef extends LinearLayoutCompatRef {
    /**
     * The inherited viewClass field is still initialized on each instance, but getViewClass
     * returns only this one.
     */
    public final Class viewClass6 = AppUtils.findClassOrNull("androidx.appcompat.widget.ActionMenuView");

    @Override
    public final Class getViewClass() {
        return viewClass6;
    }
}
