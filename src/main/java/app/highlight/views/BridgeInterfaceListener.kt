/*
 * Implements both BridgeListener callbacks, for interfaces added and removed; an instance is
 * appended to BridgeRegistry.listeners during ViewExtractor's initialization.
 */
package app.highlight.views

import bridge.BridgeListener
import interop.BridgeInterface

/**
 * Bridge listener registered by [ViewExtractor].
 */
class BridgeInterfaceListener : BridgeListener {
    override fun onBridgeInterfaceAdded(bridge: BridgeInterface) {
        throw NullPointerException()
    }

    override fun onBridgeInterfaceRemoved(bridge: BridgeInterface) {
        throw NullPointerException()
    }
}
