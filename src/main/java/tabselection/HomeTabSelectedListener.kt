package tabselection

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Marks the chosen home tab: its text turns bold and the one left turns normal, keeping the
 * typeface family. The owner is the screen whose tabs these are.
 */
class HomeTabSelectedListener(private val owner: Any, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = setStyle(tab, Typeface.BOLD)

    override fun onTabUnselected(tab: TabLayout.Tab) = setStyle(tab, Typeface.NORMAL)

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun setStyle(tab: TabLayout.Tab, style: Int) {
        val view = tab.customView as? TextView ?: return
        view.setTypeface(Typeface.create(view.typeface, style), style)
    }
}
