package app.highlight.views;

import android.widget.ImageView;
import skeleton.SkeletonBuilder;

/**
 * The ImageView handler that the image view handlers extend; the drawable comes from the
 * builder's recorded drawing.
 */
public class ImageViewType extends SkeletonBuilder {
    @Override
    public Class<?> getViewClass() {
        return ImageView.class;
    }
}
