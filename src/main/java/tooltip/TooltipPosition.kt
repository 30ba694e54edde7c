package tooltip

/** Where a tooltip shows against its anchor view. */
enum class TooltipPosition {
    TOP,
    BOTTOM
}
