package app.bridge

import tasks.TaskResult

/** Asks for the app set ID; [fallbackClient] is the client retried when this one cannot answer. */
interface AppSetIdClient {
    val fallbackClient: Any?
    fun requestAppSetIdInfo(): TaskResult
}
