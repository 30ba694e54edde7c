package statemaps

/**
 * Collects the view model classes of the graph, each with the provider that makes it, in the order
 * they are put; [entries] is read once every entry is in.
 */
class SelectionStateMap(@Suppress("UNUSED_PARAMETER") flags: Int) {

    val entries: Map<Class<*>, Any>
        get() = LinkedHashMap(contents)

    private val contents = LinkedHashMap<Class<*>, Any>()

    fun put(key: Class<*>, provider: Any): SelectionStateMap {
        preconditions.CollectionChecks.checkEntryNotNull(key, provider)
        contents[key] = provider
        return this
    }
}
