/*
 * Holds a function's signature in mutable fields that start empty: no receivers, no parameters, a
 * null return type, FINAL and PUBLIC. The constructor fixes only the owning class, the original,
 * the kind and the suspend flag. initialize then overwrites all eight signature fields in one call
 * and returns this same instance, so it can be chained right after construction.
 */
package functions

import descriptors.GroupDestination
import descriptors.ModalityKind
import descriptors.Visibilities
import parameters.ValueParameter
import types.KotlinType

/** The invoke function of a function class; initialize fills in its signature. */
class FunctionDescriptor(
    val containingDeclaration: FunctionClass,
    val original: FunctionDescriptor?,
    val kind: Int,
    val isSuspend: Boolean
) {
    var extensionReceiverParameter: KotlinType? = null
    var dispatchReceiverParameter: KotlinType? = null
    var contextReceiverParameters: List<KotlinType> = emptyList()
    var typeParameters: List<GroupDestination> = emptyList()
    var valueParameters: List<ValueParameter> = emptyList()
    /**
     * Null until initialize runs, so code that reads it earlier sees no return type.
     */
    var returnType: KotlinType? = null
    var modality: ModalityKind = ModalityKind.FINAL
    var visibility: Visibilities = Visibilities.PUBLIC
    /**
     * initialize does not touch this flag, so it stays false unless it is set directly.
     */
    var synthesized: Boolean = false

    fun initialize(
        extensionReceiver: KotlinType?,
        dispatchReceiver: KotlinType?,
        contextReceivers: List<KotlinType>,
        typeParameters: List<GroupDestination>,
        valueParameters: List<ValueParameter>,
        returnType: KotlinType,
        modality: ModalityKind,
        visibility: Visibilities
    ): FunctionDescriptor {
        extensionReceiverParameter = extensionReceiver
        dispatchReceiverParameter = dispatchReceiver
        contextReceiverParameters = contextReceivers
        this.typeParameters = typeParameters
        this.valueParameters = valueParameters
        this.returnType = returnType
        this.modality = modality
        this.visibility = visibility
        return this
    }
}
