package listeners

import app.itemslist.listeners.showLabelSnackbar
import app.label.model.Label
import com.app.itemslistui.ItemsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The items screen hears a label created from its add-label button: the shown items go into it,
 * then a tooltip tells so.
 */
class LabelCreatedListener(val fragment: ItemsFragment, val kind: Int) : (Label) -> Unit {
    override fun invoke(label: Label) {
        fragment.labelToCreate = label
        val items = ArrayList(fragment.itemList ?: emptyList())
        fragment.scope.launch(Dispatchers.Main) {
            fragment.addLabelUseCase.execute(items, label)
            fragment.showLabelSnackbar()
        }
    }
}
