package com.app.core.model

/**
 * Whether the gallery is in selection mode.
 */
enum class SelectionState {
    SELECTED,
    UNSELECTED
}
