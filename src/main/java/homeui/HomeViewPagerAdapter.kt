/*
 * Feeds an array of home pages to a fragment pager. The count, fragment and title for a position
 * all read that same array. Only the current page's fragment is resumed.
 */
package homeui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.home.selection.Closeable
import app.home.selection.HomeViewPagerItem

/**
 * Pages the home tabs: each page is its item's fragment under its item's title.
 */
class HomeViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), Closeable {

    var pages: Array<HomeViewPagerItem> = emptyArray()

    /**
     * Another name for pages: reading and writing it goes straight to that array.
     */
    var items: Array<HomeViewPagerItem>
        get() = pages
        set(value) {
            pages = value
        }

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].fragment

    override fun getFragment(position: Int): Fragment = pages[position].fragment

    override fun getPageTitle(position: Int): CharSequence = pages[position].title
}
