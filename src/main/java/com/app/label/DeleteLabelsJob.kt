/*
 * Deletes the labels through the tab's view model in whatever context invokes it, then dismisses
 * the dialog and resets the pending selection on the main thread.
 */
package com.app.label

import app.label.model.Label
import app.labels.DeleteLabelDialogFragment
import com.app.core.model.SelectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the labels and their items, then closes the dialog and ends the selection.
 */
class DeleteLabelsJob(
    val fragment: LabelFragment,
    val labels: List<Label>,
    val dialog: DeleteLabelDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.labelViewModel.deleteLabels(labels)
        // Dismissing the dialog and setting a LiveData value both need the main thread; the delete
        // before it may run elsewhere.
        withContext(Dispatchers.Main) {
            dialog.dismissAllowingStateLoss()
            fragment.labelViewModel.pendingLabelsLive.value = SelectionState.UNSELECTED
        }
    }
}
