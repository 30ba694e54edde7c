package app.datastore

/**
 * Update the values of the preferences and freeze the updated preferences
 *
 * @param preferences The preferences passed to [block]
 * @param block A function that returns the updated preferences
 *
 * @return Frozen preferences returned by [block]
 */
suspend inline fun editPreferencesSuspend(
    preferences: MutablePreferences,
    block: suspend (MutablePreferences) -> MutablePreferences,
): MutablePreferences {
    val result = block(preferences)
    // Freezes whatever block returns, which need not be the instance passed in.
    result.frozen.set(true)

    return result
}
