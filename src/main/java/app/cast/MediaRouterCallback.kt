/*
 * Relays media router events to the owning cast activity. The three provider events are only
 * passed to logCastDevice, while each route event passes the owner, router and route to
 * addCastItem. Selecting a route also sets the shared router reference to the activity's router,
 * and a changed route that reports being disconnected clears that reference.
 */
package app.cast

import androidx.mediarouter.media.MediaRouter

class MediaRouterCallback(
    private val owner: CastPlayerActivity
) : MediaRouter.Callback() {

    override fun onProviderAdded(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        CastPlayerActivity.logCastDevice("onProviderAdded", provider)
    }

    override fun onProviderChanged(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        CastPlayerActivity.logCastDevice("onProviderChanged", provider)
    }

    override fun onProviderRemoved(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        CastPlayerActivity.logCastDevice("onProviderRemoved", provider)
    }

    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
        CastPlayerActivity.addCastItem(owner, router, route)
    }

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        // addCastItem runs before the disconnect check, so it sees the route even when the route
        // has just disconnected.
        CastPlayerActivity.addCastItem(owner, router, route)
        // Clear the shared router reference when the route reports 0
        if (route.connectionState == MediaRouter.RouteInfo.CONNECTION_STATE_DISCONNECTED) {
            com.bumptech.glide.c_2.a_4 = null
        }
    }

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
        CastPlayerActivity.addCastItem(owner, router, route)
    }

    override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
        CastPlayerActivity.addCastItem(owner, router, route)
        val mediaRouter = owner.mediaRouter
        // If the activity has no router, any earlier shared value stays unchanged.
        if (mediaRouter != null) {
            com.bumptech.glide.c_2.a_4 = mediaRouter
        }
    }

    override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
        CastPlayerActivity.addCastItem(owner, router, route)
    }
}
