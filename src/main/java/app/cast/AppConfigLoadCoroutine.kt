package app.cast

import android.app.Activity
import app.ads.ViewCallbacks
import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the config request to the owner's app config manager
fun loadAppConfig(
    owner: CastPlayerActivity,
    appId: String,
    activity: Activity,
    listener: ViewCallbacks
): suspend CoroutineScope.() -> Unit = {
    val manager = owner.routeManager
    manager.requestConfig(appId, activity, listener)
}
