package app.di

/**
 * What FactoryProvider's indices 2 and 3 hand out over the empty-playlist panel's binding (kind 1)
 * or the bucket items screen's component (kind 7); nothing reads it beyond its construction.
 */
class EmptyPlaylistTextView(@JvmField val source: Any, @JvmField val kind: Int)
