/*
 * Keys compare and hash by name only, so same-named keys match whatever their value type.
 */
package app.datastore

/**
 * Key to access preference
 */
class PreferencesKey<in T> internal constructor(val name: String) {

    override fun equals(other: Any?): Boolean =
        other is PreferencesKey<*> && this.name == other.name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
