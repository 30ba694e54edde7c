package cache

/** A store of values the screens share while the app runs. */
class CacheStore
