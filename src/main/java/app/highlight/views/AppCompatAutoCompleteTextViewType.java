/*
 * Matches the androidx AppCompatAutoCompleteTextView; left non-final because
 * SearchAutoCompleteViewType extends it and overrides getViewClass with its own class.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public class AppCompatAutoCompleteTextViewType extends AutoCompleteTextViewRef {
    public final Class<?> appCompatAutoCompleteTextViewClass = AppUtils.findClassOrNull("androidx.appcompat.widget.AppCompatAutoCompleteTextView");

    @Override
    public Class<?> getViewClass() {
        return this.appCompatAutoCompleteTextViewClass;
    }
}
