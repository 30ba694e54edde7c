package app.render.util

/** Counts of the drawing captures made so far and the time they took. */
object CaptureStats {
    @JvmField
    var captureCount = 0

    @JvmField
    var skeletonCount = 0

    @JvmField
    var captureNanos = 0f
}
