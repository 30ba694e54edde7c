package app.cast.queue

/** Where the cast queue keeps its state while the app runs. */
class QueueStateHolder
