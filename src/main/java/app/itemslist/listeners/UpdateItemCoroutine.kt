/*
 * Forwards a label item entity to the label item view model's update.
 */
package app.itemslist.listeners

import com.app.itemslistui.ItemsFragment

import app.label.model.LabelItemEntity

suspend fun ItemsFragment.updateItem(memory: LabelItemEntity) {
    labelItemViewModel.updateLabelItem(memory)
}
