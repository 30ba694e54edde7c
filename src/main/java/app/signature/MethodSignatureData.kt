package app.signature

import types.KotlinType

/**
 * Signature of a method: return type, value and type parameters, and errors.
 * The receiver type is always absent and parameter names are never stable.
 */
internal data class MethodSignatureData(
    val returnType: KotlinType,
    val valueParameters: List<InternalValueParameterData>,
    val typeParameters: List<TypeData>,
    val errors: List<KotlinType>,
) {
    /**
     * 961 is 31 * 31, which folds in the zero receiver term. Each later field follows the
     * data-class pattern of (previous * 31 + field).
     */
    override fun hashCode(): Int {
        // The absent receiver type adds 0, the false stable-names flag adds 1237
        val result = returnType.hashCode() * 961
        val withValueParameters = (valueParameters.hashCode() + result) * 31
        val withTypeParameters = ((typeParameters.hashCode() + withValueParameters) * 31 + 1237) * 31
        return errors.hashCode() + withTypeParameters
    }

    /**
     * Prints the fixed receiver and stable-names values, so the output lists every field in order.
     */
    override fun toString(): String {
        return "MethodSignatureData(returnType=" + returnType + ", receiverType=null, valueParameters=" + valueParameters + ", typeParameters=" +
            typeParameters + ", hasStableParameterNames=false, errors=" + errors + ")"
    }
}
