package functions

import descriptors.GroupDestination
import names.Identifier
import types.KotlinType

/** A FunctionN class: its type parameters are the parameter types followed by the return type. */
class FunctionClass(val name: Identifier, val typeParameters: List<GroupDestination>) {
    fun receiverParameter(): KotlinType = KotlinType("Lkotlin/jvm/functions/" + name.asString() + ";", false)
}
