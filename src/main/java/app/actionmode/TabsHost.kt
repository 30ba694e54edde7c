package app.actionmode

import androidx.fragment.app.Fragment
import com.app.getcontent.GetContentFragment
import com.app.home.HomeFragment

/**
 * A tab page inside the tabs home or the get-content screen (their pager's child fragments). There
 * the host's action mode (HOME_FRAGMENT, GET_CONTENT_FRAGMENT) owns the shared selection, so the
 * page starts none of its own: the one action mode a window keeps would end the host's.
 */
val Fragment.inTabsHost: Boolean
    get() = parentFragment is HomeFragment || parentFragment is GetContentFragment
