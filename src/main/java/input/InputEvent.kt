package input

/** One recorded touch: where and when, its action and type, and the frames around it. */
class InputEvent(
    @JvmField val id: Int,
    @JvmField val timestamp: Long,
    @JvmField val x: Int,
    @JvmField val y: Int,
    @JvmField val action: Int,
    @JvmField val type: Int,
    @JvmField val isStart: Boolean,
    @JvmField val frames: List<*>?,
    @JvmField val isEnd: Boolean,
)
