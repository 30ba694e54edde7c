package feed

/** The Facebook feed of the signed-in user; no Facebook servers are reachable here. */
class FacebookRepository
