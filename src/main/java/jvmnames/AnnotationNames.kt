package jvmnames

import names.ClassIdentifier

/** Class ids of the annotations the reflection code looks for. */
object AnnotationNames {
    @JvmField
    val metadataClassId = ClassIdentifier("kotlin", "Metadata")
}
