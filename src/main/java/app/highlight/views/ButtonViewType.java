package app.highlight.views;

import android.widget.ImageButton;
import skeleton.SkeletonBuilder;

/**
 * The ImageButton handler that the image button handlers (AppCompatImageButton, floating action
 * button) extend.
 */
public class ButtonViewType extends SkeletonBuilder {
    @Override
    public Class<?> getViewClass() {
        return ImageButton.class;
    }
}
