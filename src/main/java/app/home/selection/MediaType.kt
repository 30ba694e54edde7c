package app.home.selection

/** The media tabs, in their order on the screen. */
enum class MediaType {
    Videos,
    Music,
    Images
}
