/*
 * Reports the Material FloatingActionButton class, resolved by name when each instance is built,
 * while reusing ButtonViewType handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class FloatingActionButtonRef extends ButtonViewType {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.floatingactionbutton.FloatingActionButton");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
