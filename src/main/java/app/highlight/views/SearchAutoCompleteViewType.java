/*
 * Matches the androidx SearchView$SearchAutoComplete; each instance also runs the inherited
 * AppCompatAutoCompleteTextView lookup, since the parent's field initializer runs first.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class SearchAutoCompleteViewType extends AppCompatAutoCompleteTextViewType {
    public final Class<?> searchAutoCompleteClass = AppUtils.findClassOrNull("androidx.appcompat.widget.SearchView$SearchAutoComplete");

    @Override
    public final Class<?> getViewClass() {
        return this.searchAutoCompleteClass;
    }
}
