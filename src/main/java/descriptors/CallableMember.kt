package descriptors

import annotations.AnnotationSets
import names.Identifier
import parameters.ValueParameter
import types.KotlinType

/**
 * A declaration (class, property or function) with the declaration that holds it
 * (a top-level one holds itself). An inline class
 * names its underlying property; jClass is the class it compiles to, where known.
 */
open class CallableMember(
    val name: Identifier,
    container: CallableMember?,
    val kind: DeclarationKind,
    val type: KotlinType,
    val annotations: AnnotationSets = AnnotationSets.EMPTY,
    val visibility: Visibilities = Visibilities.PUBLIC,
    private val valueParameters: List<ValueParameter> = emptyList(),
    val overriddenDescriptors: Collection<CallableMember> = emptyList(),
    val underlyingPropertyName: Identifier? = null,
    val jClass: Class<*>? = null
) {
    // A top-level declaration is its own container.
    val containingDeclaration: CallableMember = container ?: this

    fun parameters(): List<ValueParameter> = valueParameters

    override fun toString(): String = name.asString()
}
