/*
 * Shows the settings preference screen and mirrors four of its preferences into localCacheManager,
 * logging an event for each switch toggle. onCreatePreferences inflates the XML and looks up the
 * theme, auto-play, swipe-casting and image-interval preferences into lateinit fields. onCreate
 * and onDestroy register and unregister this fragment as a shared-preference listener, and
 * onSharedPreferenceChanged copies each changed value out to the cache. onRemoteConfigResponse
 * adds or removes two preferences by tag and then pushes the cached values back into all four.
 * Both callbacks need those fields and the injected members set first.
 */
package com.app.settings

import androidx.preference.PreferenceFragmentCompat

import tasks.SettingsAttachTask

import app.analytics2.OverlayLogger

import app.cache.LocalCacheManager

import app.di.FragmentCallbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.ads.ViewCallbacks

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log

import androidx.preference.ListPreference
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference

import androidx.appcompat.app.AppCompatDelegate

import javax.inject.Inject

import org.json.JSONObject

class SettingsFragment : PreferenceFragmentCompat, FragmentCallbacks, SharedPreferences.OnSharedPreferenceChangeListener,
    ViewCallbacks {
    /**
     * Injected; reading it before injection throws, so both callbacks depend on injection having
     * happened.
     */
    @Inject
    lateinit var localCacheManager: LocalCacheManager

    @Inject
    lateinit var universalEventUseCase: OverlayLogger

    /**
     * Set by the one-argument constructor and overwritten in onAttach; the change listener
     * resolves its preference keys through it.
     */
    lateinit var mContext: Context

    lateinit var themePreference: SwitchPreference
    lateinit var castImageTimePreferences: ListPreference
    lateinit var autoPlayPreference: SwitchPreference
    lateinit var swipeCastingPreference: SwitchPreference


    /**
     * The no-argument form leaves mContext unset until onAttach, which the framework relies on
     * when it recreates the fragment.
     */
    constructor()
    constructor(context: Context) : this() {
        mContext = context
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The theme is applied to the host activity before the preference XML is inflated.
        requireActivity().setTheme(2132083078)
        // Inflate the preference XML and install it as this fragment's screen
        setPreferencesFromResource(2132213766, rootKey)
        // Each cast throws if the key is missing from the XML or names a preference of a different
        // type.
        themePreference = findPreference<SwitchPreference>(getString(2132017423)) as SwitchPreference
        castImageTimePreferences = findPreference<ListPreference>(getString(2132017407)) as ListPreference
        autoPlayPreference = findPreference<SwitchPreference>(getString(2132017422)) as SwitchPreference
        swipeCastingPreference = findPreference<SwitchPreference>(getString(2132017424)) as SwitchPreference
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // SettingsAttachTask runs on the main dispatcher with this fragment, in a scope created
        // just for this launch.
        CoroutineScope(Dispatchers.Main).launch(block = SettingsAttachTask(this, null))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // super.onCreate has already run onCreatePreferences, so preferenceScreen exists here; the
        // listener stays registered until onDestroy.
        preferenceScreen.preferenceManager?.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        preferenceScreen.preferenceManager?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }


    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Keys are matched against resolved string resources; a null key or any other key matches
        // no branch and changes nothing.
        when (key) {
            mContext.getString(2132017423) -> {
                // key!! cannot fail here, because the key just equalled a non-null string.
                val connectionPref = findPreference<SwitchPreference>(key!!)
                if (connectionPref != null) {
                    if (connectionPref.isChecked) {
                        // Night mode changes at once, and the choice is stored under keyDarkMode,
                        // which onRemoteConfigResponse reads back with a default of false.
                        AppCompatDelegate.setDefaultNightMode(2)
                        localCacheManager.putBoolean("keyDarkMode", true)
                        universalEventUseCase.logEvent("dark_theme_enabled")
                    } else {
                        AppCompatDelegate.setDefaultNightMode(1)
                        localCacheManager.putBoolean("keyDarkMode", false)
                        universalEventUseCase.logEvent("dark_theme_disabled")
                    }
                }
            }

            mContext.getString(2132017422) -> {
                val connectionPref = findPreference<SwitchPreference>(key!!)
                if (connectionPref != null) {
                    if (connectionPref.isChecked) {
                        // Stored under keyAutoPlay, which is read back with a default of false
                        // when nothing has been stored.
                        localCacheManager.putBoolean("keyAutoPlay", true)
                        universalEventUseCase.logEvent("auto_play_settings_enabled")
                    } else {
                        localCacheManager.putBoolean("keyAutoPlay", false)
                        universalEventUseCase.logEvent("auto_play_settings_disabled")
                    }
                }
            }

            mContext.getString(2132017424) -> {
                val connectionPref = findPreference<SwitchPreference>(key!!)
                if (connectionPref != null) {
                    if (connectionPref.isChecked) {
                        // Stored under keySwipeCasting, whose read-back default is true, unlike
                        // the other two switches.
                        localCacheManager.putBoolean("keySwipeCasting", true)
                        universalEventUseCase.logEvent("swipe_casting_enabled")
                    } else {
                        localCacheManager.putBoolean("keySwipeCasting", false)
                        universalEventUseCase.logEvent("swipe_casting_disabled")
                    }
                }
            }

            mContext.getString(2132017407) -> {
                val connectionPref = findPreference<ListPreference>(key!!)
                if (connectionPref != null) {
                    val selectedValue = connectionPref.value
                    // The raw entry value is cached, not the display text; the summary below shows
                    // the matching display text.
                    localCacheManager.putString("castImageInterval", selectedValue)
                    // Get the index of the selected value
                    val selectedIndex = connectionPref.findIndexOfValue(connectionPref.value)
                    // Use the selected index to get the display value
                    val selectedDisplayText = connectionPref.entries[selectedIndex]
                    // Update the summary to display the selected value
                    connectionPref.summary = selectedDisplayText
                }
            }
        }
    }

    override fun onRemoteConfigResponse(
        requestTag: String,
        responseJson: String,
        responseObject: JSONObject
    ) {
        // An empty responseJson leaves the screen unchanged for that tag. A missing flag counts as
        // false, so the preference is removed rather than added.
        when (requestTag) {
            "auto_play_json" -> {
                if (responseJson.isNotEmpty()) {
                    Log.d("onFirebaseResponse", responseJson)
                    // has() is checked first because getBoolean throws when the key is absent; a
                    // present value that is neither a boolean nor the text "true" or "false" still
                    // makes getBoolean throw JSONException.
                    when (responseObject.has("auto_play") && responseObject.getBoolean("auto_play")) {
                        true -> {
                            val screen = preferenceScreen
                            screen.addPreference(autoPlayPreference)
                        }

                        false -> {
                            val screen = preferenceScreen
                            screen.removePreference(autoPlayPreference)
                        }
                    }
                }
            }

            "swipe_casting_json" -> {
                if (responseJson.isNotEmpty()) {
                    Log.d("onFirebaseResponse", responseJson)
                    when (responseObject.has("swipe_casting") && responseObject.getBoolean("swipe_casting")) {
                        true -> {
                            val screen = preferenceScreen
                            screen.addPreference(swipeCastingPreference)
                        }

                        false -> {
                            val screen = preferenceScreen
                            screen.removePreference(swipeCastingPreference)
                        }
                    }
                }
            }
        }

        // Runs for every call, including unknown tags and empty responses, so each response
        // re-syncs the switches from the cache.
        when (localCacheManager.preferences.getBoolean("keyDarkMode", false)) {
            true -> {
                themePreference.isChecked = true
            }
            false -> {
                themePreference.isChecked = false
            }
        }
        when (localCacheManager.preferences.getBoolean("keyAutoPlay", false)) {
            true -> {
                autoPlayPreference.isChecked = true
            }
            false -> {
                autoPlayPreference.isChecked = false
            }
        }
        // Defaults to checked when no swipe-casting value has been stored.
        when(localCacheManager.preferences.getBoolean("keySwipeCasting", true)){
            true -> {
                swipeCastingPreference.isChecked = true
            }
            false -> {
                swipeCastingPreference.isChecked = false
            }
        }
        // The resource string is used when no interval has been cached yet, so a first visit shows
        // that default.
        val defaultImageTime = mContext.getString(2132017356)
        val savedImageTimeValue =
            localCacheManager.preferences.getString("castImageInterval", defaultImageTime)!!
        // Same value-to-display lookup as the change listener uses, so the summary matches the
        // cached interval.
        val selectedIndex = castImageTimePreferences.findIndexOfValue(savedImageTimeValue)
        castImageTimePreferences.summary = castImageTimePreferences.entries[selectedIndex]
    }
}
