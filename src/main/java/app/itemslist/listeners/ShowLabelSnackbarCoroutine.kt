/*
 * Waits two seconds, then shows a tooltip on the main floating action button that names the label
 * being created, if the fragment is still attached.
 */
package app.itemslist.listeners

import com.app.itemslistui.ItemsFragment
import com.app.itemslistui.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import kotlinx.coroutines.delay

import tooltip.TooltipPosition

import ui.buildTooltip

suspend fun ItemsFragment.showLabelSnackbar() {
    delay(2000)
    // The fragment may detach during the delay, and requireActivity would throw then.
    if (isAdded) {
        buildTooltip(
            requireActivity(),
            getString(R.string.label_label_created),
            getString(R.string.search_nav_menu) + " " + labelToCreate?.name + " label",
            mainBinding().fab as ExtendedFloatingActionButton,
            "45",
            TooltipPosition.BOTTOM
        )
            .show()
    }
}
