// Stand-in for the Mixpanel analytics client's constants.
package mixpanel

object MixpanelConstants {
    @JvmField
    val version = "stand-in"
}
