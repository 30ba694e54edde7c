/*
 * Groups the scenes captured together, and toString lists them.
 */
package app.render.model

data class Frame(
    val scenes: List<Scene>,
) {

    override fun toString(): String {
        return "Frame(scenes=$scenes)"
    }
}
