package app.itemslist.listeners

import com.app.itemslistui.ItemsFragment
import kotlinx.coroutines.CoroutineScope

suspend fun ItemsFragment.saveLabelItem(folderId: Int, itemId: Long) {
    val viewModel = labelItemViewModel
    // Throws NullPointerException if labelToCreate or its id is null.
    val labelId = labelToCreate?.id!!
    val dao = viewModel.repository.dao
    val database = dao.database
    // Throws when called on the main thread.
    database.assertNotMainThread()
    val sharedStatement = dao.saveStatement
    val statement = sharedStatement.acquire()
    // Binding indices 1 to 3 must match the statement's placeholders: folder, then label, then
    // item.
    statement.bindLong(1, folderId.toLong())
    statement.bindLong(2, labelId.toLong())
    statement.bindLong(3, itemId)
    try {
        database.beginTransaction()
        try {
            statement.execute()
            // Without this call, endTransaction rolls back the insert.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    } finally {
        // The statement is released even when execute throws, so the shared statement stays
        // reusable.
        sharedStatement.release(statement)
    }
}

/**
 * The form the label sheet's apply launches: the screen's new items go into the labels chosen,
 * as they stood when it was made (the sheet's choices are reset right after).
 */
class SaveLabelItemCoroutine(val fragment: ItemsFragment) : suspend (CoroutineScope) -> Unit {
    private val items = ArrayList(fragment.items)
    private val chosen = fragment.selectableItems.filter { it.selected }.map { it.copy() }

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.addLabelUseCase.labelItemRepository.saveItems(items, chosen)
    }
}
