package layoutmanager

/** The orientation of a linear list; NONE for a grid. */
enum class DecorationType {
    NONE,
    HORIZONTAL,
    VERTICAL,
}
