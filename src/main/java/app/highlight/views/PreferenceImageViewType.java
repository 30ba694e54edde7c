/*
 * Matches the androidx PreferenceImageView; the inherited AppCompatImageView lookup also runs for
 * each instance, before this one.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class PreferenceImageViewType extends AppCompatImageViewType {
    public final Class<?> preferenceImageViewClass = AppUtils.findClassOrNull("androidx.preference.internal.PreferenceImageView");

    @Override
    public final Class<?> getViewClass() {
        return this.preferenceImageViewClass;
    }
}
