/*
 * Matches the platform SeekBar under SeekBarHighlighter, using a compile-time class reference.
 */
package app.highlight.views;

import android.widget.SeekBar;

public class SeekBarViewType extends SeekBarHighlighter {
    public final Class<?> seekBarClass2 = SeekBar.class;

    @Override
    public Class<?> getViewClass() {
        return this.seekBarClass2;
    }
}
