/*
 * Turns one label's stored items into Item objects and hands them to the cast player. The items
 * are read and converted on the calling thread. Only the final cast hand-off is launched on the
 * main dispatcher in the given scope.
 */
package app.items.adapter

import app.label.model.Label
import com.app.core.model.Item
import com.app.label.LabelFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun LabelFragment.loadLabelItemsJob(lifecycleScope: CoroutineScope, label: Label) {
    val mediaList = ArrayList<Item>()
    // Items are fetched for a one-element id array holding just this label's id.
    for (labelItem in labelItemsViewModel.repository.getLabelItems(arrayListOf(label.id).toIntArray())) {
        if (labelItem.state == null || labelItem.state != 2) {
            // Every item leaves this loop with state 2, whatever it held before.
            labelItem.state = 2
        }
        // An empty or null title falls back to displayName: title "" with displayName "a.mp3"
        // gives "a.mp3".
        val displayName =
            if (labelItem.title.isNullOrEmpty()) labelItem.displayName else labelItem.title
        mediaList.add(
            Item(
                labelItem.itemId,
                labelItem.artist,
                displayName,
                labelItem.mimeType,
                labelItem.starred,
                "",
                "",
                labelItem.duration,
                labelItem.state,
                "",
                labelItem.album,
                displayName,
                displayName,
                labelItem.displayName,
                labelItem.rating,
                labelItem.dateAdded,
                labelItem.path,
                labelItem.sortOrder,
                labelItem.type,
            )
        )
    }
    // mediaList is fully built before launch, so the coroutine receives the complete list.
    lifecycleScope.launch(Dispatchers.Main) { playOnChromecastJob(mediaList) }
}

/** The form the row's play action launches: loads the label's items, then casts them. */
class LoadLabelItemsJob(val fragment: LabelFragment, val label: Label) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadLabelItemsJob(scope, label)
    }
}
