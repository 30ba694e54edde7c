/*
 * Holds the fully qualified name of the JvmStatic annotation as text.
 */
package properties

object AnnotationNames {
    const val STATIC = "kotlin.jvm.JvmStatic"
}
