/*
 * Reports the platform LinearLayout class directly; both constructors build the base with 0, and
 * several layout refs here extend it.
 */
package app.highlight.views;

import android.widget.LinearLayout;
import skeleton.ViewGroupSkeletonBuilder;

public class LinearLayoutRef extends ViewGroupSkeletonBuilder {
    public LinearLayoutRef() {
        super(0);
    }

    @Override
    public Class getViewClass() {
        return LinearLayout.class;
    }

    public LinearLayoutRef(int i) {
        super(0);
    }
}
