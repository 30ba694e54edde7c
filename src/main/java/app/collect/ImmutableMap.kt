package app.collect

/** A read-only map in the order its entries were put; the injector maps of the graph. */
class ImmutableMap<K, V> internal constructor(private val contents: Map<K, V>) : Map<K, V> by contents {
    override fun toString(): String = contents.toString()
}
