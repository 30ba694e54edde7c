package holder

/** Whether the gallery rows may show inline ads; the video screen switches it. */
object HolderSettings {
    @JvmStatic
    var adsEnabled = false
}
