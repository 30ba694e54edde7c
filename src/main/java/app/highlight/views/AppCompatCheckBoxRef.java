/*
 * Reports the AppCompatCheckBox class, resolved by name; it is non-final, and MaterialCheckBoxRef
 * extends it to report its own class.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class AppCompatCheckBoxRef extends CheckBoxViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatCheckBox");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
