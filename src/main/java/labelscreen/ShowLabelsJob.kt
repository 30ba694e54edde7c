package labelscreen

import com.app.label.LabelFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Reads every label, off the main thread, into the shared view model's label list.
 */
class ShowLabelsJob(val fragment: LabelFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.labelViewModel
        viewModel.labels.postValue(viewModel.repository.dao.getLabels())
    }
}
