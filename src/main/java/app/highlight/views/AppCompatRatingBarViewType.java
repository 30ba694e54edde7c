/*
 * Matches the androidx AppCompatRatingBar under RatingBarViewType, resolving that class by name
 * once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class AppCompatRatingBarViewType extends RatingBarViewType {
    public final Class<?> appCompatRatingBarClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatRatingBar");

    @Override
    public final Class<?> getViewClass() {
        return this.appCompatRatingBarClass;
    }
}
