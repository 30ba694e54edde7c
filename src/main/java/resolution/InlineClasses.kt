package resolution

import descriptors.CallableMember

object InlineClasses {
    // The property an inline class wraps is the one its class names as underlying.
    @JvmStatic
    fun isUnderlyingProperty(descriptor: CallableMember): Boolean {
        val underlying = descriptor.containingDeclaration.underlyingPropertyName ?: return false
        return underlying == descriptor.name
    }
}
