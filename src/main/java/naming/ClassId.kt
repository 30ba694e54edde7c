package naming

/** A class's identity: its package name and its name relative to the package ("Outer.Inner"). */
data class ClassId(val packageName: String, val relativeName: String, val isLocal: Boolean = false) {

    fun createNestedClassId(name: String): ClassId = ClassId(packageName, "$relativeName.$name", isLocal)

    fun asString(): String =
        if (packageName.isEmpty()) relativeName else packageName.replace('.', '/') + "/" + relativeName
}
