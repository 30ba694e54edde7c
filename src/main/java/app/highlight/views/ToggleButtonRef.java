/*
 * Reports the platform ToggleButton class directly and builds CompoundButtonHighlighter with 0; it
 * stays open for subclassing.
 */
package app.highlight.views;

import android.widget.ToggleButton;

public class ToggleButtonRef extends CompoundButtonHighlighter {
    public ToggleButtonRef() {
        super(0);
    }

    @Override
    public Class getViewClass() {
        return ToggleButton.class;
    }
}
