package bindings

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.home.HomeViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Binding of fragment_home: the tabs, the toolbar and the tabs' pager.
 */
class FragmentHomeBinding(
    val root: CoordinatorLayout,
    val tabs: TabLayout,
    val toolbar: Toolbar,
    val pager: HomeViewPager
) {
    val viewPager: HomeViewPager
        get() = pager
}
