package app.showcase

/** Where a hint stands against the view it points at. */
enum class SnackbarPosition {
    TOP,
    BOTTOM
}
