package h2

import app.label.model.LabelItemEntity
import com.app.itemslistui.ItemsFragment
import kotlinx.coroutines.CoroutineScope

/** Takes an item out of the label the items screen shows (its row [labelItem]). */
class i_2(val fragment: ItemsFragment, val labelItem: LabelItemEntity, val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.labelItemViewModel.deleteLabelItem(labelItem)
    }
}
