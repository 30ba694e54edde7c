/*
 * Passes the given label to the label view model's update, with false.
 */
package app.itemslist.listeners

import com.app.itemslistui.ItemsFragment

import app.label.model.Label

suspend fun ItemsFragment.setLabelSelected(memory: Label) {
    labelViewModel.updateLabel(memory, false)
}
