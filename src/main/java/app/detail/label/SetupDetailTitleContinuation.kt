/*
 * Marks the position as selected in the main images adapter and gives a blank item name a resource
 * string when the source is 4 and the type is 1 or 0. It then shows the name as the action bar
 * title, pushes the item id to the label-item view model and refreshes the favorite state.
 */
package app.detail.label

import com.app.detail.DetailPageActivity
import com.app.detail.DetailPageFragment

suspend fun DetailPageFragment.setupDetailTitle(position: Int) {
    mainImagesAdapter!!.selectedPosition = position
    // Rebinds every row so the previously selected image and the newly selected one both redraw.
    mainImagesAdapter!!.notifyDataSetChanged()

    val media = selectedItem
    if (media.name!!.isBlank()) {
        when (media.source) {
            4 -> {
                when (media.type) {
                    1 -> media.name = requireContext().getString(2132017376)
                    0 -> media.name = requireContext().getString(2132017374)
                }
            }
        }
    }

    (activity as DetailPageActivity).actionBarController()?.setTitle(selectedItem.name)
    labelItemViewModel.itemIdTrigger.setValue(selectedItem.id)
    updateFavoriteState(selectedItem)
}
