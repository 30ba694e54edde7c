/*
 * Matches the platform ListView as a ViewGroupSkeletonBuilder; DropDownListViewType and
 * RecycleListViewType extend it with their own classes.
 */
package app.highlight.views;

import android.widget.ListView;
import skeleton.ViewGroupSkeletonBuilder;

public class ListViewType extends ViewGroupSkeletonBuilder {
    public ListViewType() {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return ListView.class;
    }
}
