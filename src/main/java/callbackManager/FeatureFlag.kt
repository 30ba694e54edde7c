package callbackManager

/** A feature an app can ask about. */
interface FeatureFlag
