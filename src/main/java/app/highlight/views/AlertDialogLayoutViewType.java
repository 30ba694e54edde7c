/*
 * Matches the androidx AlertDialogLayout widget under LinearLayoutCompatRef; the class lookup runs
 * once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class AlertDialogLayoutViewType extends LinearLayoutCompatRef {
    public final Class<?> alertDialogLayoutClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AlertDialogLayout");

    @Override
    public final Class<?> getViewClass() {
        return this.alertDialogLayoutClass;
    }
}
