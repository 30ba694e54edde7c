/*
 * Checks a descriptor's declaration kind. A null descriptor never matches, so
 * isCompanionObject(null) and isKind(null, any kind) both return false.
 */
package resolution

import descriptors.CallableMember
import descriptors.DeclarationKind

object DescriptorKinds {
    @JvmStatic
    fun isCompanionObject(descriptor: CallableMember?): Boolean = isKind(descriptor, DeclarationKind.COMPANION_OBJECT)

    @JvmStatic
    fun isKind(descriptor: CallableMember?, kind: DeclarationKind): Boolean = descriptor != null && descriptor.kind == kind
}
