/*
 * Keeps app settings in one SharedPreferences: getters read it directly, and each put opens an
 * editor and calls apply, which updates memory at once and writes to disk in the background.
 * Several members are other names for the same store or writes.
 */
package app.cache

import android.content.SharedPreferences
import cache.Host
import com.google.gson.Gson

/**
 * The app's settings store: reads go through preferences, writes are applied at once.
 */
class LocalCacheManager(val preferences: SharedPreferences, val gson: Gson) : Host {

    val prefs: SharedPreferences
        get() = preferences

    val sharedPreferences: SharedPreferences
        get() = preferences

    /** Values stored as JSON text. */
    val json: JsonCodec
        get() = JsonCodec(gson)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun setInt(key: String, value: Int) = putInt(key, value)
    fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /**
     * A null value removes the key, as SharedPreferences.Editor defines.
     */
    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
