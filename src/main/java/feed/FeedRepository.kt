package feed

import app.cast.queue.QueueRepository

/** The graph's module repository: the queue repository its module makes (MediaComponentFactory 1) under this name. */
typealias FeedRepository = QueueRepository
