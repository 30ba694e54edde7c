package injectormaps

import app.collect.ImmutableMap
import app.collect.MapBuilder

/** Builds an injector map from an array that alternates keys and values. */
object ActivityInjectorMap {

    /**
     * [size] is the number of pairs in [alternatingKeysAndValues]; [builder] is not read and may be
     * null.
     */
    @JvmStatic
    fun create(size: Int, alternatingKeysAndValues: Array<Any>, @Suppress("UNUSED_PARAMETER") builder: Any?): ImmutableMap<Any, Any> {
        require(alternatingKeysAndValues.size >= 2 * size) { "Expected $size pairs in ${alternatingKeysAndValues.size} elements" }
        val map = MapBuilder(size, 0)
        for (i in 0 until size) {
            map.put(alternatingKeysAndValues[2 * i], alternatingKeysAndValues[2 * i + 1])
        }
        return map.build()
    }
}
