package app.lifecycle.tracking

/** How captured views are highlighted: not at all, as wireframes, or as wireframes over a screenshot. */
enum class HighlightMode {
    NONE,
    WIREFRAME,
    WIREFRAME_SCREENSHOT,
}
