/*
 * Passes the loaded labels and the activity's selected items to mergeItems on the add-label use
 * case, then on the main thread resets selection and pending labels to UNSELECTED and refreshes
 * favorites.
 */
package app.home.selection

import com.app.core.model.SelectionState
import com.app.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.addLabels(activity: HomeActivity) {
  val labelViewModel = activity.labelViewModel
  val value = labelViewModel.labelsLive.value
  // With no labels loaded yet, nothing is merged and no state is reset.
  if (value != null) {
    activity.addLabelUseCase.mergeItems(value, activity.selectedItems)
    launch(Dispatchers.Main) {
      activity.itemStateModel.selectionState.value = SelectionState.UNSELECTED
      activity.labelViewModel.pendingLabelsLive.value = SelectionState.UNSELECTED
      activity.labelViewModel.refreshFavorites()
    }
  }
}
