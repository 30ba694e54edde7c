/*
 * Presents an owner's raw annotations as an AnnotationSet and converts each one lazily through a
 * memoized function created from the resolver's locking storage. Iteration chains the converted
 * annotations with one extra mapped annotation and filters out nulls. Lookup by qualified name
 * tries the owner's own annotation first and falls back to the mapper when that is missing or
 * converts to null.
 */
package app.resolution

import annotations.AnnotationModel
import annotations.AnnotationSet
import collections.ArrayUtils
import collections.IterableUtils
import com.facebook.f_2
import constants.KnownNames
import defaults.LazyKt
import lambdas.IndexedFunction
import mapping.AnnotationMapper
import names.QualifiedName
import owners.AnnotationOwner
import sequences.FilterSequence
import sequences.SequenceIterator
import sequences.SequencePredicates
import sequences.SequenceUtils
import storage.LockingStorage

class LazyAnnotations(
    val context: f_2,
    val annotationOwner: AnnotationOwner,
    val fromJavaClass: Boolean
) : AnnotationSet {
    /**
     * Because the function is memoized, repeated iteration or lookup reuses the converted result
     * for the same raw annotation.
     */
    val annotationsByFqName = ((context.b as ResolverComponents).storageManager as LockingStorage)
        .createMemoizedFunction(IndexedFunction(this, 13))

    /**
     * isEmpty looks only at the owner's list, not at the mapped annotation that iterator may add.
     */
    override fun isEmpty(): Boolean = annotationOwner.getAnnotations().isEmpty()

    override fun iterator(): Iterator<AnnotationModel> {
        val mapped = SequenceUtils.map(IterableUtils.asSequence(annotationOwner.getAnnotations()), annotationsByFqName)
        // The mapped counterpart annotation is appended; nulls are dropped.
        val extra = ArrayUtils.asSequence(
            arrayOf<Any?>(AnnotationMapper.findMapped(KnownNames.MAPPED_ANNOTATION, annotationOwner, context))
        )
        val flattened = SequenceUtils.flatten(ArrayUtils.asSequence(arrayOf(mapped, extra)))
        return SequenceIterator(FilterSequence(flattened, false, SequencePredicates.NULL_CHECK))
    }

    override fun hasAnnotation(fqName: QualifiedName): Boolean = LazyKt.hasAnnotation(this, fqName)

    override fun findAnnotation(fqName: QualifiedName): AnnotationModel? {
        return annotationOwner.findAnnotation(fqName)?.let { annotationsByFqName.invoke(it) as AnnotationModel? }
            ?: AnnotationMapper.findMapped(fqName, annotationOwner, context)
    }
}
