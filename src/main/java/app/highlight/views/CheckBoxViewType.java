/*
 * Matches the platform CheckBox under CompoundButtonHighlighter, using a compile-time class
 * reference.
 */
package app.highlight.views;

import android.widget.CheckBox;

public class CheckBoxViewType extends CompoundButtonHighlighter {
    public CheckBoxViewType() {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return CheckBox.class;
    }
}
