package app.label.model

/**
 * Pairs a label with its starting selection and the current one; only currentState can change.
 */
data class LabelWrapper(
    val defaultState: Boolean,
    var currentState: Boolean,
    val label: Label
)
