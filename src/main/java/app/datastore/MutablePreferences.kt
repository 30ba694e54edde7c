package app.datastore

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This class is mutable to allow updates and then must be frozen once the update of data is
 * done.
 */
class MutablePreferences(
    val preferencesMap: MutableMap<PreferencesKey<*>, Any> = LinkedHashMap(),
    frozen: Boolean,
) {

    /**
     * Property to keep track of whether [MutablePreferences] is frozen or not.
     */
    val frozen = AtomicBoolean(frozen)

    /**
     * Check that [MutablePreferences] is not frozen.
     *
     * @throws IllegalStateException if [frozen] is true.
     */
    fun checkNotFrozen() {
        check(!frozen.get()) { "Do mutate preferences once returned to DataStore." }
    }

    /**
     * Returns null for an absent key. Reads are allowed even after freezing.
     */
    operator fun get(key: PreferencesKey<*>): Any? = this.preferencesMap[key]

    operator fun <T> set(key: PreferencesKey<T>, value: T?) {
        checkNotFrozen()
        // A null value removes the key rather than storing null.
        if (value == null) {
            checkNotFrozen()
            preferencesMap.remove(key)
        } else if (value is Set<*>) {
            // Sets are copied and wrapped read-only, so later changes to the caller's set cannot
            // reach the stored value.
            val copy = value.toSet()
            preferencesMap[key] = Collections.unmodifiableSet(copy)
        } else {
            preferencesMap[key] = value
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is MutablePreferences) return false
        // The frozen flag is ignored. Instances with equal maps are equal.
        return this.preferencesMap == other.preferencesMap
    }

    override fun hashCode(): Int = preferencesMap.hashCode()

    override fun toString(): String = preferencesMap.entries.joinToString(
        prefix = "{\n",
        postfix = "\n}",
        separator = ",\n"
    ) {
        "  ${it.key.name} = ${it.value}"
    }
}
