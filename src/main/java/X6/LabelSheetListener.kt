package X6

import app.label.model.Label
import app.labels.ViewFinder
import com.app.gallery.BucketItemsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hears a create-label dialog; kind picks the screen. Kind 6: a folder's items screen
 * (BucketItemsFragment) saves the new label, then the label list is read again.
 */
class LabelSheetListener(private val owner: Any, private val kind: Int) : ViewFinder {

    override fun onNameEntered(name: String) {
        when (kind) {
            6 -> {
                val fragment = owner as BucketItemsFragment
                fragment.coroutineScope.launch(Dispatchers.IO) {
                    val label = Label()
                    label.name = name
                    label.nameLowerCase = name.lowercase()
                    fragment.labelViewModel.saveLabel(label, false)
                }
            }
        }
    }
}
