/*
 * Matches the Material ChipGroup under FlowLayoutRef, resolving that class by name once per
 * instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class ChipGroupViewType extends FlowLayoutRef {
    public final Class<?> chipGroupClass = AppUtils.findClassOrNull("com.google.android.material.chip.ChipGroup");

    @Override
    public final Class<?> getViewClass() {
        return this.chipGroupClass;
    }
}
