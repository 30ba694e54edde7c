package events

import app.render.model.Frame

/** Keeps the items of a list that belong to a frame. */
object FrameFilter {
    /** Keeps the items that are among the frame's scenes (or, with [keepOthers], all of them). */
    @JvmStatic
    fun filter(list: List<*>, frame: Frame, keepOthers: Boolean): List<*> =
        if (keepOthers) list.toList() else list.filter { frame.scenes.contains(it) }
}
