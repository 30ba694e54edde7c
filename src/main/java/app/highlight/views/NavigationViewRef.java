/*
 * Reports the Material NavigationView class; the inherited ScrimInsetsFrameLayout lookup still
 * runs, but getViewClass returns only viewClass3.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class NavigationViewRef extends ScrimInsetsFrameLayoutRef {
    public final Class viewClass3 = AppUtils.findClassOrNull("com.google.android.material.navigation.NavigationView");

    @Override
    public final Class getViewClass() {
        return viewClass3;
    }
}
