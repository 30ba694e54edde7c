package config

import android.content.SharedPreferences

/**
 * The app's settings as the label pages read them: the shared preferences that hold them.
 */
class AppSettings(@JvmField val prefs: SharedPreferences)
