package app.getcontent.tasks

import com.app.core.model.SelectionState
import com.app.getcontent.GetContentFragment
import kotlinx.coroutines.CoroutineScope

/** Done with nothing selected: ends the selection, which closes the screen, with no toast. */
class ClearStateCoroutine(
    @JvmField val fragment: GetContentFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.itemStateModel.selectionState.value = SelectionState.UNSELECTED
    }
}
