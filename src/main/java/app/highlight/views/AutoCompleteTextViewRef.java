/*
 * Reports the platform AutoCompleteTextView class directly, so no name lookup is needed, and
 * builds its base with 0.
 */
package app.highlight.views;

import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewRef extends EditTextViewType {
    public AutoCompleteTextViewRef() {
        super(0);
    }

    @Override
    public Class getViewClass() {
        return AutoCompleteTextView.class;
    }
}
