package callbacks

/** A row of the cast queue list became the current item. */
interface QueueItemListener {
    fun onPositionSelected(index: Int)
}
