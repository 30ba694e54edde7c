/*
 * Matches the Material Chip under AppCompatCheckBoxRef, resolving that class by name once per
 * instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ChipViewType extends AppCompatCheckBoxRef {
    public final Class<?> chipClass = AppUtils.findClassOrNull("com.google.android.material.chip.Chip");

    @Override
    public final Class<?> getViewClass() {
        return this.chipClass;
    }
}
