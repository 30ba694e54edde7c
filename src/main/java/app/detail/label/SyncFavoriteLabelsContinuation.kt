/*
 * Applies label choices to the selected item. Wrappers whose currentState is true become
 * label-item rows, are written out through writeLabel, and are stored together with their labels.
 * The other wrappers are removed from their labels. A checked label among the chosen ones marks
 * the item as a favorite, and a checked label among the unchosen ones clears that mark.
 */
package app.detail.label

import com.app.core.model.Item
import com.app.detail.DetailPageFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.label.model.Label
import app.label.model.LabelItemEntity
import app.label.model.LabelWrapper

suspend fun DetailPageFragment.syncFavoriteLabels(favorites: ArrayList<LabelWrapper>) {
    val labelItems = mutableListOf<LabelItemEntity>()
    val labelsList = mutableListOf<Label>()
    val labels = favorites.filter { it.currentState }
    val primary = labels.find { it.label.checked }
    if (primary != null) {
        val tempState = primary.label.toLabelItem(selectedItem)
        favoriteState = tempState
        tempState.favorite = true
        selectedItem.favorite = true

        val favoriteItems = listOf(favoriteState!!)
        // The insert runs on an IO coroutine in fragmentScope and is not awaited, so the icon
        // update below can run before the row is stored.
        fragmentScope.launch(Dispatchers.IO) {
            labelItemViewModel.labelItemRepository.insert(favoriteItems)
        }
        activity?.runOnUiThread(Runnable {
            updateFavoriteIcon()
        })
    }

    labels.forEach {
        val labelItem = it.label.toLabelItem(selectedItem)
        // Falls back to path when the thumbnail is null or empty, so a thumbnail of "" makes img
        // equal path.
        val img = if (!labelItem.primaryThumbnailImagePath.isNullOrEmpty()) {
            labelItem.primaryThumbnailImagePath
        } else {
            labelItem.path
        }
        val media = Item(
            labelItem.itemId,
            labelItem.title,
            img,
            labelItem.sourceId,
            labelItem.favorite,
            "",
            "",
            labelItem.type,
            labelItem.source,
            "",
            labelItem.description,
            img, img,
            labelItem.path,
            labelItem.labelId,
            labelItem.since,
            labelItem.json,
            labelItem.id,
            labelItem.sequenceId,
        )
        writeLabel(it.label, mutableListOf(media))
        labelItems.add(labelItem)
        labelsList.add(it.label)
    }
    // The stores run only if at least one label was chosen, and they run in the calling coroutine
    // instead of being launched like the favorite insert.
    if (labelItems.size > 0) {
        labelItemViewModel.labelItemRepository.insert(labelItems)
        labelViewModel.insertAll(labelsList)
    }

    favorites.filter { !it.currentState }.forEach {
        val labelItem = it.label.toLabelItem(selectedItem)
        // Each removal gets its own IO coroutine, and none is awaited before the function returns.
        fragmentScope.launch(Dispatchers.IO) { labelItemViewModel.removeItemFromLabel(labelItem) }
    }

    if (favorites.find { !it.currentState && it.label.checked } != null) {
        selectedItem.favorite = false
        activity?.runOnUiThread(Runnable {
            updateFavoriteIcon()
        })
    }
}
