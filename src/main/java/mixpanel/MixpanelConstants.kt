package mixpanel

/** Stands in for the Mixpanel client's constants. */
object MixpanelConstants {
    @JvmField
    val version = "stand-in"
}
