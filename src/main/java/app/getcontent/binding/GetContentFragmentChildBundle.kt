package app.getcontent.binding

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.home.HomeViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Binding of fragment_get_content: the tabs, their toolbar and the pager of the tab screens.
 */
class GetContentFragmentChildBundle(
    val root: CoordinatorLayout,
    val tabs: TabLayout,
    val tabsToolbar: Toolbar,
    val fragmentContainer: HomeViewPager
)
