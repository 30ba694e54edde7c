/*
 * Expands the selected items into one flat list, passes it with the activity's selected items to
 * saveItems, then on the main thread clears the selection and shows a confirmation toast. A null
 * or empty selection only shows the no-selection toast.
 */
package app.home.selection

import android.widget.Toast
import com.app.R
import com.app.core.model.Item
import com.app.core.model.SelectionState
import com.app.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.checkSelection(activity: HomeActivity) {
  val selectedItems = activity.itemStateModel.selectedItems.value

  if (selectedItems != null && selectedItems.isNotEmpty()) {
    val selectedSize = activity.itemStateModel.selectedItems.value?.size!!

    if (selectedSize > 0) {
      val first = mutableListOf<Item>()
      // Each item adds either its expanded items or itself, in selection order, so the saved list
      // can be longer than the selection.
      activity.itemStateModel.selectedItems.value!!.forEach { item ->
        // Items of these types are expanded into their contained items
        val expandedItem: List<Item> = if (arrayOf(8, 3, 4, 5, 6, 7).contains(item.type)) {
          activity.musicUtils.expandItem(item)
        } else {
          listOf(item)
        }

        first.addAll(expandedItem)
      }

      activity.addLabelUseCase.saveItems(first, activity.selectedItems)

      launch(Dispatchers.Main) {
        activity.itemStateModel.selectionState.value = SelectionState.UNSELECTED
        Toast.makeText(activity, activity.getString(R.string.selectionUpdated), Toast.LENGTH_SHORT)
          .show()
      }
    }
  } else {
    // The toast comes from a main-thread coroutine, as the UI calls in the other branch do.
    launch(Dispatchers.Main) { showNothingSelected(activity) }
  }
}

/** The notice that nothing is selected to add to a label. */
fun showNothingSelected(activity: HomeActivity) {
  Toast.makeText(activity, activity.getString(R.string.no_selection), Toast.LENGTH_SHORT).show()
}
