package app.render.model

/** The shadow drawn under an elevated view's background; type names its shape. */
data class ElevationShadow(val type: Int)
