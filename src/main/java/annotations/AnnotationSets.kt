package annotations

/** The annotations on a declaration, by qualified name. */
class AnnotationSets(private val names: Set<String>) {
    fun hasAnnotation(name: String): Boolean = names.contains(name)

    companion object {
        @JvmField
        val EMPTY = AnnotationSets(emptySet())
    }
}
