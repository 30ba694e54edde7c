package overlay

/** Passes the overlay's events on to a listener and keeps the open overlay's state. */
open class OverlayEventBridge(private val listener: ((String, Map<String, String>) -> Unit)?) {
    @JvmField
    var overlaySessionId: String? = null
    @JvmField
    var overlayHandle: Any? = null
    @JvmField
    var overlayActive = false

    fun emitEvent(name: String, params: HashMap<String, String>) {
        listener?.invoke(name, params)
    }
}
