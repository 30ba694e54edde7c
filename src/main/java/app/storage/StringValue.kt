/*
 * Wraps a string as a Value; equality and hash come from the string's contents, not the wrapper's
 * identity.
 */
package app.storage

class StringValue(
    val value: String,
) : Value {

    override fun equals(other: Any?): Boolean {
        return other is StringValue && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "StringValue(value=$value)"
    }

}
