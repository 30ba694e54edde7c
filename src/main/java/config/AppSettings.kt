package config

import android.content.Context
import android.content.SharedPreferences
import app.cache.LocalCacheManager

/**
 * The app's settings as the label pages read them: the shared preferences that hold them.
 */
class AppSettings(@JvmField val prefs: SharedPreferences) {

    /** The settings of the app's graph: [name] names them; they live in [cache]'s preferences. */
    constructor(context: Context, name: String, cache: LocalCacheManager) : this(cache.preferences)
}
