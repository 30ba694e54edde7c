package app.datastore

import java.util.Collections

/**
 * Copy the values of the preferences to new mutable preferences
 *
 * @param preferences The preferences to be copied into new mutable preferences
 * @param block A function that is run on the new mutable preferences
 *
 * @return New mutable preferences
 */
internal suspend inline fun copyPreferencesSuspend(
    preferences: MutablePreferences,
    block: suspend MutablePreferences.() -> Unit,
): MutablePreferences {
    // The map is copied, so edits in block leave the source untouched. The copy starts unfrozen
    // whatever the source's state.
    val newPreferences = MutablePreferences(
        preferencesMap = Collections.unmodifiableMap(preferences.preferencesMap).toMutableMap(),
        frozen = false,
    )

    block(newPreferences)

    return newPreferences
}
