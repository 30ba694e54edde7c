package com.app.label

import app.label.model.Label
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a new label of the given name; the view model then reloads the list.
 */
class CreateLabelJob(val fragment: LabelFragment, val labelName: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val label = Label()
        label.name = labelName
        label.nameLowerCase = labelName.lowercase()
        fragment.labelViewModel.saveLabel(label, false)
    }
}
