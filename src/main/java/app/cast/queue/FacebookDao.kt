package app.cast.queue

/** Reads the Facebook feed's items; no Facebook servers are reachable here. */
class FacebookDao
