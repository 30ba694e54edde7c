/*
 * Recolors the fragment's toolbar as its app bar scrolls: a color resource when fully expanded
 * (offset 0), and transparent when fully collapsed, that is, when the offset's magnitude equals
 * the total scroll range.
 */
package app.itemslist.listeners

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.app.itemslistui.ItemsFragment
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class ToolbarOffsetListener(private val fragment: ItemsFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Offsets between the two ends change nothing, so the last color set stays.
        if (verticalOffset == 0) {
            // App color resource 0x7f06004b
            (fragment.fragmentItemsBinding.toolbar as Toolbar).setBackgroundColor(
                ContextCompat.getColor(fragment.requireContext(), 2131099723))
        } else if(abs(verticalOffset) == appBarLayout!!.totalScrollRange){
            (fragment.fragmentItemsBinding.toolbar as Toolbar).setBackgroundColor(
                ContextCompat.getColor(fragment.requireContext(), android.R.color.transparent)
            )
        }
    }
}
