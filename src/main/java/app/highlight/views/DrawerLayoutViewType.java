package app.highlight.views;

import androidx.drawerlayout.widget.DrawerLayout;
import skeleton.ViewGroupSkeletonBuilder;

/**
 * The DrawerLayout handler that the drawer layout handlers extend; its panes are captured as children.
 */
public class DrawerLayoutViewType extends ViewGroupSkeletonBuilder {
    @Override
    public Class<?> getViewClass() {
        return DrawerLayout.class;
    }
}
