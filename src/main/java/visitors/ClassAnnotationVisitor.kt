package visitors

import annotation.AnnotationHolder
import names.ClassIdentifier

/** Told of each annotation on a class; returns a visitor for its arguments, or null to skip them. */
interface ClassAnnotationVisitor {
    fun handleClass(classId: ClassIdentifier, source: AnnotationHolder?): ArgumentVisitor?
}
