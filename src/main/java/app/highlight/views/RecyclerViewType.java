package app.highlight.views;

import androidx.recyclerview.widget.RecyclerView;
import skeleton.ViewGroupSkeletonBuilder;

/**
 * The RecyclerView handler that the recycler view handlers extend; its items are captured as children.
 */
public class RecyclerViewType extends ViewGroupSkeletonBuilder {
    @Override
    public Class<?> getViewClass() {
        return RecyclerView.class;
    }
}
