/*
 * Matches the platform RelativeLayout as a ViewGroupSkeletonBuilder; TextInputTimePickerViewType
 * extends it with its own class.
 */
package app.highlight.views;

import android.widget.RelativeLayout;
import skeleton.ViewGroupSkeletonBuilder;

public class RelativeLayoutViewType extends ViewGroupSkeletonBuilder {
    public RelativeLayoutViewType() {
        super(0);
    }

    @Override
    public Class<?> getViewClass() {
        return RelativeLayout.class;
    }
}
