/*
 * Matches the androidx AppCompatRadioButton under RadioButtonRef, resolving the class by name once
 * per instance, at construction.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class AppCompatRadioButtonViewType extends RadioButtonRef {
    public final Class<?> appCompatRadioButtonClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatRadioButton");

    @Override
    public Class<?> getViewClass() {
        return this.appCompatRadioButtonClass;
    }
}
