package layoutmanager

/** How a list is laid out: NONE keeps the default (vertical) direction. */
enum class DecorationType {
    NONE,
    HORIZONTAL,
    VERTICAL
}
