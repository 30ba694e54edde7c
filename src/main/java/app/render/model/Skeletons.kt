/*
 * A null clip counts as false, so only an explicit true passes.
 */
package app.render.model

object Skeletons {
    @JvmStatic
    fun isClip(skeleton: Skeleton): Boolean = skeleton.clip == true
}
