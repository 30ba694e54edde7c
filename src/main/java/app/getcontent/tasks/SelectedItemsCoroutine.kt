/*
 * Reads the fragment's current items and replaces each one of types 3 to 8 with the requests that
 * musicUtils.buildItemRequests returns for it. Other items are kept unchanged. The result is
 * inserted under the fragment's label through addLabelUseCase. Afterwards ClearSelectionCoroutine
 * is launched on the main dispatcher. A null or empty item list launches ClearStateCoroutine there
 * instead. Both follow-ups are launched in the caller's scope.
 */
package app.getcontent.tasks

import com.app.core.model.Item
import com.app.getcontent.GetContentFragment
import com.app.getcontent.addLabelUseCase
import com.app.getcontent.musicUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Adds the selected items, expanding those of grouped types, to the fragment's label;
 * with no selection it launches [ClearStateCoroutine] instead.
 */
class SelectedItemsCoroutine(
    @JvmField val fragment: GetContentFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val launcher = scope
        if (!(fragment.itemStateModel.items.value as Collection<*>?).isNullOrEmpty()) {
            val itemLength = (fragment.itemStateModel.items.value as List<*>?)?.size!!
            if(itemLength > 0) {
                val list = ArrayList<Item>()
                val listItem = fragment.itemStateModel.items.value!! as List<Item>
                for (item in listItem) {
                    // Type 5 is expanded into its built requests; type 2 is added as itself.
                    if (arrayOf(8, 3, 4, 5, 6, 7).contains(
                            item.type
                        )
                    ) {

                        list.addAll(fragment.musicUtils.buildItemRequests(item) as Collection<Item>)

                    } else {
                        list.addAll(listOf(item))
                    }
                }

                // Passes a fresh copy of the collected list and a one-element list holding the
                // fragment's label.
                fragment.addLabelUseCase.insertLabelItems(ArrayList(list), arrayListOf(fragment.label))
                // Launched only after insertLabelItems returns, so the toast follows the insert.
                launcher.launch(
                    Dispatchers.Main, // Launching a suspend function in the scope
                    block = ClearSelectionCoroutine(
                        fragment
                    ),
                )
            }
        }else{
            // Reached when the item list is null or empty.
            launcher.launch(
                Dispatchers.Main, // Launching a suspend function in the scope
                    block = ClearStateCoroutine(
                        fragment
                    ),
                )}
    }
}
