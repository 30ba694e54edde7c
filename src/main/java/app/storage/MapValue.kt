/*
 * Wraps a map as a Value; equality and hash come from the map's contents, not the wrapper's
 * identity.
 */
package app.storage

class MapValue(
    val value: Map<*, *>,
) : Value {

    override fun equals(other: Any?): Boolean {
        return other is MapValue && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "StringMapValue(value=$value)"
    }

}
