/*
 * Matches the androidx swiperefreshlayout CircleImageView under ImageViewType, resolving the class
 * by name once per instance.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class CircleImageViewType extends ImageViewType {
    public final Class<?> circleImageViewClass = AppUtils.findClassOrNull("androidx.swiperefreshlayout.widget.CircleImageView");

    @Override
    public final Class<?> getViewClass() {
        return this.circleImageViewClass;
    }
}
