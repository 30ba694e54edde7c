package names

/** Names a class by its package and its name relative to that package ("Outer.Inner"). */
data class ClassIdentifier(val packageName: String, val relativeName: String) {
    override fun toString(): String =
        if (packageName.isEmpty()) relativeName else packageName.replace('.', '/') + "/" + relativeName
}
