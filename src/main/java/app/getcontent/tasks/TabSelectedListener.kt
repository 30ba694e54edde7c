package app.getcontent.tasks

import android.graphics.Typeface
import com.app.getcontent.GetContentFragment
import com.app.getcontent.GetContentFragment.Companion.applyTypefaceStyle
import com.google.android.material.tabs.TabLayout

/**
 * The get-content tabs (kind 0): the selected tab's text turns bold, the one left turns normal.
 */
class TabSelectedListener(private val fragment: GetContentFragment, private val kind: Int) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.let { fragment.applyTypefaceStyle(it, Typeface.BOLD) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.let { fragment.applyTypefaceStyle(it, Typeface.NORMAL) }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
