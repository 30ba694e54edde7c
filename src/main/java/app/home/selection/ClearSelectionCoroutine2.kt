/*
 * Run on the main dispatcher after the selected items are saved. It marks the selection
 * unselected, finishes any open action mode and shows a short confirmation toast.
 */
package app.home.selection

import android.widget.Toast
import com.app.R
import com.app.core.model.SelectionState
import com.app.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.clearSelectionCoroutine2(fragment: HomeFragment) {
    fragment.itemStateModel.selectionState.value = SelectionState.UNSELECTED
    fragment.actionMode?.finish()
    Toast.makeText(
        fragment.activity,
        fragment.resources.getString(R.string.selectionUpdated),
        Toast.LENGTH_SHORT
    ).show()
}
