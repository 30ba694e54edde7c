/*
 * Reports the androidx AppCompatSeekBar class, resolved by name when each instance is built, to
 * SeekBarViewType.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class AppCompatSeekBarRef extends SeekBarViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatSeekBar");

    @Override
    public final Class getViewClass() {
        return viewClass;
    }
}
