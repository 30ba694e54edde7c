package app.splash

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import homeui.HomeViewPagerAdapter

/**
 * The lazy values of the tab screens, told apart by kind: 4 (get content) and 6 (home) page
 * their tabs in a HomeViewPagerAdapter on the fragment's child fragment manager; 8 (items) is the
 * divider of the items list.
 */
class ScreenProvider<T>(private val owner: Any, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        4, 6 -> HomeViewPagerAdapter((owner as Fragment).childFragmentManager) as T
        // The items screen's list: a line between rows
        8 -> DividerItemDecoration((owner as Fragment).requireContext(), DividerItemDecoration.VERTICAL) as T
        else -> throw IllegalArgumentException("No screen value of kind $kind")
    }
}
