/*
 * Reports the AppCompatEditText class, resolved by name; TextInputEditTextRef extends it and
 * overrides the result.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class AppCompatEditTextRef extends EditTextViewType {
    public final Class viewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatEditText");

    @Override
    public Class getViewClass() {
        return viewClass;
    }
}
