package app.collect

import preconditions.CollectionChecks

/**
 * Collects class-to-provider entries for an injector map. [expectedSize] sizes the map; a key put
 * twice is an error.
 */
class MapBuilder(expectedSize: Int, @Suppress("UNUSED_PARAMETER") flags: Int) {
    private val entries = LinkedHashMap<Any, Any>(capacity(expectedSize))

    fun put(key: Any, value: Any): MapBuilder {
        CollectionChecks.checkEntryNotNull(key, value)
        require(!entries.containsKey(key)) { "Multiple entries with same key: $key" }
        entries[key] = value
        return this
    }

    fun build(): ImmutableMap<Any, Any> = ImmutableMap(LinkedHashMap(entries))

    companion object {
        private fun capacity(expectedSize: Int): Int {
            CollectionChecks.checkNonNegative("expectedSize", expectedSize)
            return if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f + 1f).toInt()
        }
    }
}
