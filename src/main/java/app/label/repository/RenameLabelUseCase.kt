package app.label.repository

import app.label.model.Label
import com.app.label.repository.LabelRepository

/**
 * Stores a label's new name, and its lower-case form, in its row.
 */
class RenameLabelUseCase(val labelRepository: LabelRepository) {
    fun run(label: Label) {
        label.nameLowerCase = label.name?.lowercase()
        labelRepository.dao.update(listOf(label))
    }
}
