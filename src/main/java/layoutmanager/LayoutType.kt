package layoutmanager

/** The kind of layout manager a list gets. */
enum class LayoutType {
    LINEAR,
    GRID,
}
