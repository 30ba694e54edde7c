package tasks

import java.util.concurrent.ConcurrentHashMap

/** Tasks waiting on an executor, by key. */
class TaskMap : ConcurrentHashMap<Any, Runnable>()
