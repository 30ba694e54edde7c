/*
 * Reports the platform RadioButton class directly and builds CompoundButtonHighlighter with 0.
 */
package app.highlight.views;

import android.widget.RadioButton;

public class RadioButtonRef extends CompoundButtonHighlighter {
    public RadioButtonRef() {
        super(0);
    }

    @Override
    public Class getViewClass() {
        return RadioButton.class;
    }
}
