package com.app.settings

import C0.A_2
import C0.B_2
import C0.w_2

import tasks.SettingsAttachTask

import app.analytics2.OverlayLogger

import cache.Host

import app.di.FragmentCallbacks

import Z9.F_2
import Z9.x_2

import ui.ViewCallbacks

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log

import androidx.preference.ListPreference
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference

import g.p_2

import javax.inject.Inject

import org.json.JSONObject

class SettingsFragment : w_2, FragmentCallbacks, SharedPreferences.OnSharedPreferenceChangeListener,
    ViewCallbacks {
    @Inject
    lateinit var localCacheManager: Host

    @Inject
    lateinit var universalEventUseCase: OverlayLogger

    lateinit var mContext: Context

    lateinit var themePreference: SwitchPreference
    lateinit var castImageTimePreferences: ListPreference
    lateinit var autoPlayPreference: SwitchPreference
    lateinit var swipeCastingPreference: SwitchPreference


    /**
     * The no-arg constructor leaves mContext unset until a0 runs on attach, and
     * onSharedPreferenceChanged reads it.
     */
    constructor()
    constructor(context: Context) : this() {
        mContext = context
    }

    override fun H0() {
        u0().setTheme(2132083078)
        val preferenceManager: B_2? = v0
        if (preferenceManager == null) {
            throw RuntimeException("This should be called after super.onCreate.")
        }
        // Inflate the preference XML and install it as this fragment's screen
        val context = w0()
        val currentScreen = v0.g as PreferenceScreen?
        preferenceManager.d = true
        val inflater = A_2(context, preferenceManager)
        val xml = context.resources.getXml(2132213766)
        val group = try {
            inflater.c(xml, currentScreen)
        } finally {
            xml.close()
        }
        val screen = group as PreferenceScreen
        screen.j(preferenceManager)
        val editor = preferenceManager.f as SharedPreferences.Editor?
        editor?.apply()
        preferenceManager.d = false
        val manager = v0
        val oldScreen = manager.g as PreferenceScreen?
        if (screen !== oldScreen) {
            oldScreen?.m()
            manager.g = screen
            x0 = true
            if (y0) {
                val handler = A0
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget()
                }
            }
        }
        // These casts throw if a key is missing from the XML or bound to another preference type.
        themePreference = G0(P(2132017423)) as SwitchPreference
        castImageTimePreferences = G0(P(2132017407)) as ListPreference
        autoPlayPreference = G0(P(2132017422)) as SwitchPreference
        swipeCastingPreference = G0(P(2132017424)) as SwitchPreference
    }

    override fun a0(context: Context) {
        super.a0(context)
        mContext = context
        // Runs SettingsAttachTask on every attach.
        x_2.l(x_2.a(F_2.b), null, SettingsAttachTask(this, null), 3)
    }

    /**
     * Registration here pairs with removal in e0. If b or c() yields null, no listener is
     * attached.
     */
    override fun b0(bundle: Bundle?) {
        super.b0(bundle)
        (v0.g as PreferenceScreen).b?.c()?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun e0() {
        c0 = true
        (v0.g as PreferenceScreen).b?.c()?.unregisterOnSharedPreferenceChangeListener(this)
    }


    /**
     * A null or unknown key matches no branch and is ignored. Each switch branch writes its state
     * to localCacheManager and logs an enabled or disabled event.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            mContext.getString(2132017423) -> {
                val connectionPref = G0(key!!) as SwitchPreference?
                if (connectionPref != null) {
                    if (connectionPref.i0) {
                        p_2.m(2)
                        localCacheManager.putBoolean("keyDarkMode", true)
                        universalEventUseCase.logEvent("dark_theme_enabled")
                    } else {
                        p_2.m(1)
                        localCacheManager.putBoolean("keyDarkMode", false)
                        universalEventUseCase.logEvent("dark_theme_disabled")
                    }
                }
            }

            mContext.getString(2132017422) -> {
                val connectionPref = G0(key!!) as SwitchPreference?
                if (connectionPref != null) {
                    if (connectionPref.i0) {
                        localCacheManager.putBoolean("keyAutoPlay", true)
                        universalEventUseCase.logEvent("auto_play_settings_enabled")
                    } else {
                        localCacheManager.putBoolean("keyAutoPlay", false)
                        universalEventUseCase.logEvent("auto_play_settings_disabled")
                    }
                }
            }

            mContext.getString(2132017424) -> {
                val connectionPref = G0(key!!) as SwitchPreference?
                if (connectionPref != null) {
                    if (connectionPref.i0) {
                        localCacheManager.putBoolean("keySwipeCasting", true)
                        universalEventUseCase.logEvent("swipe_casting_enabled")
                    } else {
                        localCacheManager.putBoolean("keySwipeCasting", false)
                        universalEventUseCase.logEvent("swipe_casting_disabled")
                    }
                }
            }

            mContext.getString(2132017407) -> {
                val connectionPref = G0(key!!) as ListPreference?
                if (connectionPref != null) {
                    // The raw value is stored, but the summary shows the entry text found at that
                    // value's index.
                    val selectedValue = connectionPref.q0
                    localCacheManager.putString("castImageInterval", selectedValue)
                    // Get the index of the selected value
                    val selectedIndex = connectionPref.y(connectionPref.q0)
                    // Use the selected index to get the display value
                    val selectedDisplayText = connectionPref.o0[selectedIndex]
                    // Update the summary to display the selected value
                    connectionPref.A(selectedDisplayText)
                }
            }
        }
    }

    override fun onFirebaseResponse(
        requestTag: String,
        responseJson: String,
        responseObject: JSONObject
    ) {
        // An empty responseJson leaves the screen unchanged for that tag. A missing flag counts as
        // false, so the preference goes to C rather than y.
        when (requestTag) {
            "auto_play_json" -> {
                if (responseJson.isNotEmpty()) {
                    Log.d("onFirebaseResponse", responseJson)
                    when (responseObject.has("auto_play") && responseObject.getBoolean("auto_play")) {
                        true -> {
                            val screen = v0.g as PreferenceScreen
                            screen.y(autoPlayPreference)
                        }

                        false -> {
                            val screen = v0.g as PreferenceScreen
                            screen.C(autoPlayPreference)
                        }
                    }
                }
            }

            "swipe_casting_json" -> {
                if (responseJson.isNotEmpty()) {
                    Log.d("onFirebaseResponse", responseJson)
                    when (responseObject.has("swipe_casting") && responseObject.getBoolean("swipe_casting")) {
                        true -> {
                            val screen = v0.g as PreferenceScreen
                            screen.y(swipeCastingPreference)
                        }

                        false -> {
                            val screen = v0.g as PreferenceScreen
                            screen.C(swipeCastingPreference)
                        }
                    }
                }
            }
        }

        // Runs for every tag, including unknown ones, re-syncing the switches from stored values.
        // Defaults are off for dark mode and auto play, and on for swipe casting.
        when (localCacheManager.sharedPreferences.getBoolean("keyDarkMode", false)) {
            true -> {
                themePreference.y(true)
            }
            false -> {
                themePreference.y(false)
            }
        }
        when (localCacheManager.sharedPreferences.getBoolean("keyAutoPlay", false)) {
            true -> {
                autoPlayPreference.y(true)
            }
            false -> {
                autoPlayPreference.y(false)
            }
        }
        when(localCacheManager.sharedPreferences.getBoolean("keySwipeCasting", true)){
            true -> {
                swipeCastingPreference.y(true)
            }
            false -> {
                swipeCastingPreference.y(false)
            }
        }
        // With no stored interval, the default string resource selects the summary entry.
        val defaultImageTime = mContext.getString(2132017356)
        val savedImageTimeValue =
            localCacheManager.sharedPreferences.getString("castImageInterval", defaultImageTime)!!
        val selectedIndex = castImageTimePreferences.y(savedImageTimeValue)
        castImageTimePreferences.A(castImageTimePreferences.o0[selectedIndex])
    }
}
