package com.app.label.usecase

import app.label.model.Label
import app.label.model.LabelWrapper
import app.label.repository.LabelItemRepository
import com.app.core.model.Item
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds items to labels: each item is kept once a label, after the label's last item.
 */
class AddLabelUseCase(val labelItemRepository: LabelItemRepository) {

    /** Runs on the calling thread, which must not be the main one. */
    operator fun invoke(items: List<Item>, labels: List<Label>) {
        labelItemRepository.saveItems(items, labels.map { LabelWrapper(false, true, it) })
    }

    fun insertLabelItems(items: ArrayList<Item>, labels: ArrayList<Label>) {
        invoke(items, labels)
    }

    /** Adds the items to the label, off the main thread; nothing happens without a label. */
    suspend fun execute(items: List<Item>, label: Label?) {
        if (label == null) return
        withContext(Dispatchers.IO) {
            invoke(items, listOf(label))
        }
    }
}
