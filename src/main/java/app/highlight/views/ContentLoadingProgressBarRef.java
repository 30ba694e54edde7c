/*
 * Reports the androidx ContentLoadingProgressBar class, resolved by name per instance, on top of
 * ProgressBarViewType.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ContentLoadingProgressBarRef extends ProgressBarViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.core.widget.ContentLoadingProgressBar");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
