package app.highlight.views;

import android.widget.RatingBar;
import skeleton.SkeletonBuilder;

/**
 * The RatingBar handler that the rating bar handlers extend.
 */
public class RatingBarViewType extends SkeletonBuilder {
    @Override
    public Class<?> getViewClass() {
        return RatingBar.class;
    }
}
