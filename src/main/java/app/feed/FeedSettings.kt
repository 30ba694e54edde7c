package app.feed

/** Limits of the gallery screens: at most [limit] items are selected at once. */
object FeedSettings {
    const val limit = 50
}
