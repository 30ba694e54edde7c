package queue

/** Told of each answer to a queue request and of its progress. */
interface QueueCallback {
    fun onQueueEvent(name: String, requestId: Long, code: Int, queueEvent: QueueEvent, current: Long, total: Long)

    fun onQueueProgress(name: String?, requestId: Long, current: Long, total: Long)
}
