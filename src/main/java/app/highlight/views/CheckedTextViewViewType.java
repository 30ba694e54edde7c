/*
 * Matches the platform CheckedTextView under TextViewType, using a compile-time class reference
 * rather than a name lookup.
 */
package app.highlight.views;

import android.widget.CheckedTextView;

public class CheckedTextViewViewType extends TextViewType {
    public CheckedTextViewViewType() {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return CheckedTextView.class;
    }
}
