package deserialization

import names.ClassIdentifier

/** Finds the serialized data of a class, or null when this source has none. */
interface ClassDataLookup {
    fun findClassData(b: ClassIdentifier): ClassDataEntry?
}
