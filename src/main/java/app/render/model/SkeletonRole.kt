package app.render.model

/** What a captured view is shown as, where that differs from a plain view. */
enum class SkeletonRole {
    BUTTON,
    TAP_BAR,
    VIDEO,
    MAP
}
