package app.cast.queue

/**
 * Where the cast queue finds the items that follow the last one: the gallery queries and the
 * label database.
 */
class QueueRepository
