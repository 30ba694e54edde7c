/*
 * Reports the androidx ButtonBarLayout class, resolved by name, while reusing LinearLayoutRef
 * handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ButtonBarLayoutRef extends LinearLayoutRef {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.ButtonBarLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
