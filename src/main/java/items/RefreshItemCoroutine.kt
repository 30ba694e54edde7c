package items

import app.itemslist.listeners.saveLabelItem
import com.app.itemslistui.ItemsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Saves one row's place in the label: the item at [position] keeps it as its order.
 */
class RefreshItemCoroutine(
    val fragment: ItemsFragment,
    val position: Int,
    val itemId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.saveLabelItem(position, itemId)
    }
}
