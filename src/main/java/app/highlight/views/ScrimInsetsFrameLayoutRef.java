/*
 * Reports the Material ScrimInsetsFrameLayout class, resolved by name; NavigationViewRef extends
 * it and overrides the result.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class ScrimInsetsFrameLayoutRef extends FrameLayoutViewType {
    public final Class viewClass = AppUtils.findClassOrNull("com.google.android.material.internal.ScrimInsetsFrameLayout");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
