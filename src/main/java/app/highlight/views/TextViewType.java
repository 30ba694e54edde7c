package app.highlight.views;

import android.widget.TextView;
import skeleton.SkeletonBuilder;

/**
 * The TextView handler that the text, edit-text and button handlers extend; the text itself comes
 * from the builder's recorded drawing.
 */
public class TextViewType extends SkeletonBuilder {
    public TextViewType() {
        super();
    }

    // The argument is not used.
    public TextViewType(int ignored) {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return TextView.class;
    }
}
