/*
 * Reports the androidx PercentFrameLayout class, resolved by name per instance, while reusing
 * FrameLayoutViewType handling.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class PercentFrameLayoutRef extends FrameLayoutViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.percentlayout.widget.PercentFrameLayout");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
