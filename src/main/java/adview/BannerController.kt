package adview

/** Controls one banner; its listener is told when a load fails. */
class BannerController {
    @JvmField
    var adListener: Listener? = null

    interface Listener {
        fun i0()
    }
}
