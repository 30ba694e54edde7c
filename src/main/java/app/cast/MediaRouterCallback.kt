package app.cast

import v0.B_2
import v0.C_2
import v0.F_2
import v0.x_2

class MediaRouterCallback(
    private val owner: CastPlayerActivity
) : x_2() {

    /**
     * Provider events are only logged; route events add a cast item.
     */
    override fun a(router: F_2, provider: B_2) {
        CastPlayerActivity.logCastDevice(owner, "onProviderAdded", provider)
    }

    override fun b(router: F_2, provider: B_2) {
        CastPlayerActivity.logCastDevice(owner, "onProviderChanged", provider)
    }

    override fun c(router: F_2, provider: B_2) {
        CastPlayerActivity.logCastDevice(owner, "onProviderRemoved", provider)
    }

    override fun d(router: F_2, route: C_2) {
        CastPlayerActivity.addCastItem(owner, router, route)
    }

    override fun e(router: F_2, route: C_2) {
        CastPlayerActivity.addCastItem(owner, router, route)
        // Clear the shared router reference when the route reports 0
        if (route.i == 0) {
            com.bumptech.glide.c_2.a_4 = null
        }
    }

    override fun f(router: F_2, route: C_2) {
        CastPlayerActivity.addCastItem(owner, router, route)
    }

    override fun g(router: F_2, route: C_2) {
        CastPlayerActivity.addCastItem(owner, router, route)
        val mediaRouter = owner.mediaRouter
        // A null owner router leaves the previously shared reference in place.
        if (mediaRouter != null) {
            com.bumptech.glide.c_2.a_4 = mediaRouter
        }
    }

    override fun i(router: F_2, route: C_2) {
        CastPlayerActivity.addCastItem(owner, router, route)
    }
}
