package Z7

/** A call run against a connected client, completing the given task source (B). */
interface a_2 {
    fun B(client: Any?, source: Any?)
}
