package app.paging

import descriptors.CallableMember
import descriptors.DeclarationKind
import names.Identifier
import properties.CompiledPropertySignature
import types.KotlinType

/** A property read from compiled metadata: its proto flags and its JVM signature. */
class DeserializedProperty(
    name: Identifier,
    containingDeclaration: CallableMember?,
    type: KotlinType,
    val proto: Proto,
    val signature: CompiledPropertySignature
) : CallableMember(name, containingDeclaration, DeclarationKind.PROPERTY, type) {
    // jvmFlags bit 1: the property was moved out of an interface's companion object.
    class Proto(val flags: Int, val jvmFlags: Int)
}
