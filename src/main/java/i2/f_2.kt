package i2

import app.label.model.Label
import com.app.label.LabelFragment
import kotlinx.coroutines.CoroutineScope

/** Saves a new label entered in the label name dialog; the view model then reloads the list. */
class f_2(val fragment: LabelFragment, val label: Label, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.labelViewModel.saveLabel(label, false)
    }
}
