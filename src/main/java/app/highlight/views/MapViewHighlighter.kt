/*
 * Matches the Google Maps MapView class, looked up by name so it may be null, classifying every
 * match as 1 and giving it the MAP role.
 */
package app.highlight.views

import android.view.View
import app.analytics.AppUtils
import app.render.model.SkeletonRole
import skeleton.SkeletonBuilder

internal class MapViewHighlighter : SkeletonBuilder() {

    val mapViewClass: Class<*>? =
        AppUtils.findClassOrNull<Any>("com.google.android.gms.maps.MapView")

    override fun classifyView(view: View): Int = 1

    override fun getViewClass(): Class<*>? = mapViewClass

    override fun getRole(view: View): SkeletonRole = SkeletonRole.MAP
}
