package parameters

import annotations.AnnotationSets
import descriptors.AnnotationMarker
import functions.FunctionDescriptor
import names.Identifier
import types.KotlinType

/** A value parameter of a function, at its index. */
class ValueParameter(
    val containingDeclaration: FunctionDescriptor,
    val original: ValueParameter?,
    val index: Int,
    val annotations: AnnotationSets,
    val name: Identifier,
    val type: KotlinType,
    val declaresDefaultValue: Boolean,
    val isCrossinline: Boolean,
    val isNoinline: Boolean,
    val varargElementType: KotlinType?,
    val source: AnnotationMarker
)
