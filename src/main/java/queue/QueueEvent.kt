package queue

/** What a queue request answered with. */
class QueueEvent(val payload: Any?)
