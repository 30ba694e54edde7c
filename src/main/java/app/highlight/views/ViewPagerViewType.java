package app.highlight.views;

import androidx.viewpager.widget.ViewPager;
import skeleton.ViewGroupSkeletonBuilder;

/**
 * The ViewPager handler that the pager handlers extend; its pages are captured as children.
 */
public class ViewPagerViewType extends ViewGroupSkeletonBuilder {
    @Override
    public Class<?> getViewClass() {
        return ViewPager.class;
    }
}
