/*
 * Matches the Material Snackbar$SnackbarLayout under FrameLayoutViewType, resolving that class by
 * name once per instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class SnackbarLayoutViewType extends FrameLayoutViewType {
    public final Class<?> snackbarLayoutClass = AppUtils.findClassOrNull("com.google.android.material.snackbar.Snackbar$SnackbarLayout");

    @Override
    public final Class<?> getViewClass() {
        return this.snackbarLayoutClass;
    }
}
