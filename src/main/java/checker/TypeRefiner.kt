package checker

/** Refines a type for a module; the default leaves it as it is. */
open class TypeRefiner {
    companion object {
        @JvmField
        val DEFAULT = TypeRefiner()
    }
}
