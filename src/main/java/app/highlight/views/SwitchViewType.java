package app.highlight.views;

import androidx.appcompat.widget.SwitchCompat;
import skeleton.SkeletonBuilder;

/**
 * The SwitchCompat handler that the material switch handler extends.
 */
public class SwitchViewType extends SkeletonBuilder {
    @Override
    public Class<?> getViewClass() {
        return SwitchCompat.class;
    }
}
