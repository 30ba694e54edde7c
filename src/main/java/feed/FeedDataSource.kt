package feed

/** Where the Facebook feed comes from; no Facebook servers are reachable here. */
class FeedDataSource
