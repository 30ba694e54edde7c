package app.label.model

/**
 * Pairs a label with its starting selection and the current one; only currentState can change.
 */
data class LabelWrapper(
    val defaultState: Boolean,
    var currentState: Boolean,
    val label: Label
) {
    // The current choice under the name the items screen uses.
    var selected: Boolean
        get() = currentState
        set(value) {
            currentState = value
        }
}
