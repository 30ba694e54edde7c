package settings

/** Provides the current settings. */
interface Owner
