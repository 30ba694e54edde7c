package holder

/** The gallery rows' flags under the name the music screen reads them by. */
object HolderFlags {
    @JvmStatic
    val enabled: Boolean
        get() = HolderSettings.adsEnabled
}
