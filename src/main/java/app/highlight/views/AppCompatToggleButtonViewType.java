/*
 * Matches the androidx AppCompatToggleButton under ToggleButtonRef, resolving the class by name
 * once per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class AppCompatToggleButtonViewType extends ToggleButtonRef {
    public final Class<?> appCompatToggleButtonClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatToggleButton");

    @Override
    public final Class<?> getViewClass() {
        return this.appCompatToggleButtonClass;
    }
}
