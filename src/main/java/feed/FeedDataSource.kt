package feed

import app.cast.queue.QueueStateHolder

/** The graph's chained source: the holder its module makes (MediaComponentFactory 2) under this name. */
typealias FeedDataSource = QueueStateHolder
