package app.highlight.views;

import android.widget.ProgressBar;
import skeleton.SkeletonBuilder;

/**
 * The ProgressBar handler that the progress bar handlers extend.
 */
public class ProgressBarViewType extends SkeletonBuilder {
    @Override
    public Class<?> getViewClass() {
        return ProgressBar.class;
    }
}
