package queue

import com.app.core.util.Logger

/** The local side of a receiver's queue: its sequence number and the tasks waiting on it. */
class QueueHost(val logger: Logger, val receiver: Receiver) {
    var sequenceNumber: Long = 0

    class Receiver(val queue: Queue)

    class Queue {
        val tasks = ArrayList<Task>()
    }

    interface Task {
        /** The local queue may differ from the receiver's; the task refetches. */
        fun onOutOfSync()
    }
}
