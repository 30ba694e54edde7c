/*
 * Matches the platform EditText under TextViewType, using a compile-time class reference; both
 * constructors pass 0 upward.
 */
package app.highlight.views;

import android.widget.EditText;

public class EditTextViewType extends TextViewType {
    public EditTextViewType() {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return EditText.class;
    }

    // The argument is not used.
    public EditTextViewType(int ignored) {
        super(0);
    }
}
