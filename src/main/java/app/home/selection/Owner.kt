package app.home.selection

/** The home tabs a dashboard card opens. */
enum class Owner {
    Videos,
    Music,
    Images,
    Labels
}
