package checker

/** Prepares a type before it is checked; the default leaves it as it is. */
open class TypePreparator {
    companion object {
        @JvmField
        val DEFAULT = TypePreparator()
    }
}
