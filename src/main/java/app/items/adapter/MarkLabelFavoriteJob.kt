package app.items.adapter

import app.label.model.Label
import com.app.label.LabelFragment
import kotlinx.coroutines.CoroutineScope

/**
 * The label is saved through the view model with the second argument set to true.
 */
fun LabelFragment.markLabelFavoriteJob(label: Label) {
    labelViewModel.saveLabel(label, true)
}

/** The form the Labels tab launches: marks the label as the Favorites label, off the main thread. */
class MarkLabelFavoriteJob(val fragment: LabelFragment, val label: Label) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.markLabelFavoriteJob(label)
    }
}
