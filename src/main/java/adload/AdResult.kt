package adload

/** A loaded ad as the loader hands it on. */
class AdResult(@JvmField val ad: Any?)
