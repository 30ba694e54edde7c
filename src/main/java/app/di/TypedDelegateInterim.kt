package app.di

import android.app.Activity
import android.util.Log
import app.ads.ViewCallbacks

/**
 * Smallest form of TypedDelegate (its remote-config role) until app/di/TypedDelegate.kt (start
 * part) compiles; delete this file when it does.
 */
class TypedDelegate(@JvmField val delegate: Any?, @JvmField val kind: Int) {
    fun requestConfig(requestTag: String, activity: Activity, listener: ViewCallbacks) {
        // No remote config server is reachable here, so no values arrive for the listener.
        Log.d("onRemoteConfig", "no remote config for $requestTag")
    }
}
