/*
 * Merges the current label list with the fragment's selected paths through addLabelUseCase, then
 * launches resetSelectionCoroutine on the main dispatcher. With no label list loaded, nothing
 * happens. LabelSyncCoroutine wraps this function as a launch body.
 */
package app.home.selection

import com.app.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.labelSyncCoroutine(fragment: HomeFragment) {
    val labels = fragment.labelViewModel.labelsLive.value
    labels?.let { fragment.addLabelUseCase.mergeItems(it, fragment.selectedPaths)
        launch (Dispatchers.Main){resetSelectionCoroutine(fragment)}
    }
}

/** The label sync as a coroutine body for launch. */
class LabelSyncCoroutine(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.labelSyncCoroutine(fragment)
    }
}
