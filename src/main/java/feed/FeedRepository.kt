package feed

/** The news feed of the app; no feed server is reachable here. */
class FeedRepository
