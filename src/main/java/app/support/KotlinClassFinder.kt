package app.support

/** Finds a compiled class by its class id for a metadata version; b of the result is the class. */
interface KotlinClassFinder {
    fun E(classId: naming.ClassId, jvmMetadataVersion: t9.f_2): Result?

    class Result(@JvmField val b: Any?)
}
