package resolver

import mapping.ClassMapping

/** Reads what a finder found into the metadata its callers use. */
fun interface ClassResolver {
    fun resolve(found: ClassMapping): ClassMapping?
}
