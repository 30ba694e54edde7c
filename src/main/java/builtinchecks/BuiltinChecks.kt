package builtinchecks

import descriptors.CallableMember

object BuiltinChecks {
    // A member is a builtin when its outermost container is the kotlin package.
    @JvmStatic
    fun isFromBuiltins(descriptor: CallableMember): Boolean {
        var outer: CallableMember = descriptor
        while (outer.containingDeclaration !== outer) {
            outer = outer.containingDeclaration
        }
        return outer !== descriptor && outer.name.asString() == "kotlin"
    }
}
