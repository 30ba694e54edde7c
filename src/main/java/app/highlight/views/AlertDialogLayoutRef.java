/*
 * Reports the framework-internal AlertDialogLayout class, resolved by name, while inheriting
 * LinearLayoutRef behaviour.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class AlertDialogLayoutRef extends LinearLayoutRef {
    public final Class viewClass = AppUtils.findClassOrNull("com.android.internal.widget.AlertDialogLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
