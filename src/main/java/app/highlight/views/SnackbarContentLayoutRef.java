/*
 * Reports the Material SnackbarContentLayout class, resolved by name when each instance is built,
 * while reusing LinearLayoutRef handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class SnackbarContentLayoutRef extends LinearLayoutRef {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.snackbar.SnackbarContentLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
