/*
 * Matches the Material ShapeableImageView; the inherited AppCompatImageView lookup also runs for
 * each instance, before this one.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ShapeableImageViewType extends AppCompatImageViewType {
    public final Class<?> shapeableImageViewClass = AppUtils.findClassOrNull("com.google.android.material.imageview.ShapeableImageView");

    @Override
    public final Class<?> getViewClass() {
        return this.shapeableImageViewClass;
    }
}
