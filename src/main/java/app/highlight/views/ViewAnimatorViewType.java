/*
 * Matches the platform ViewAnimator under FrameLayoutViewType, using a compile-time class
 * reference rather than a lookup.
 */
package app.highlight.views;

import android.widget.ViewAnimator;

public class ViewAnimatorViewType extends FrameLayoutViewType {
    public ViewAnimatorViewType() {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return ViewAnimator.class;
    }
}
