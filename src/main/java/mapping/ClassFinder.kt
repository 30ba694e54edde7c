package mapping

import naming.ClassId

/** Finds the metadata of a class by its identity. */
interface ClassFinder {
    fun findClassByClassId(classId: ClassId): ClassMapping?
}
