package events

import app.render.model.Frame
import java.util.concurrent.ConcurrentLinkedQueue

/** Collects recorded input events, with the frame on screen when they happened. */
class EventDispatcher {
    @JvmField
    val queue = ConcurrentLinkedQueue<Any?>()

    @JvmField
    var frame: Frame? = null
}
