package app.label.repository

import app.label.model.Label
import com.app.label.repository.LabelRepository

/**
 * Deletes labels together with the items kept in them, in one transaction.
 */
class DeleteLabelsUseCase(
    val labelRepository: LabelRepository,
    val labelItemRepository: LabelItemRepository
) {
    fun run(labels: List<Label>) {
        val ids = labels.map { it.id }.toIntArray()
        val labelDao = labelRepository.dao
        labelDao.db.runInTransaction {
            labelItemRepository.deleteItemsOfLabels(ids)
            labelDao.deleteLabels(ids)
        }
    }
}
