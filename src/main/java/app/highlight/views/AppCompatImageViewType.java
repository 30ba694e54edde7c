/*
 * Matches the androidx AppCompatImageView; PreferenceImageViewType and ShapeableImageViewType
 * extend it and override getViewClass with their own classes.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class AppCompatImageViewType extends ImageViewType {
    public final Class<?> appCompatImageViewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatImageView");

    @Override
    public Class<?> getViewClass() {
        return this.appCompatImageViewClass;
    }
}
