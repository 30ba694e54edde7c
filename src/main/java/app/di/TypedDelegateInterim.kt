package app.di

import android.app.Activity
import app.ads.ViewCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Smallest form of TypedDelegate (its remote-config role) until app/di/TypedDelegate.kt (start
 * part) compiles; delete this file when it does.
 */
class TypedDelegate(@JvmField val delegate: Any?, @JvmField val kind: Int) {
    fun requestConfig(requestTag: String, activity: Activity, listener: ViewCallbacks) {
        // The answer comes on the main thread, and not after the activity stops.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(activity, a2.a_2(this, requestTag, listener, 0))
    }
}
