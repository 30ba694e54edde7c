package requests

/** An ad request as the app builds it, with the SDK's own request it wraps. */
class AdRequestSpec(@JvmField val internalRequest: Any?)
