package app.itemslist.listeners

import com.app.itemslistui.ItemsFragment

import label.LabelItem

suspend fun ItemsFragment.updateItem(memory: LabelItem) {
    // Suspends until the view model's update of this item returns.
    labelItemViewModel.updateLabelItem(memory)
}
