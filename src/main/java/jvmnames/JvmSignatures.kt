/*
 * Builds a member's JVM signature from its name, its parameters' type descriptors in order, and
 * its return type's descriptor.
 */
package jvmnames

import descriptors.CallableMember

object JvmSignatures {
    // name(parameter descriptors)return descriptor, e.g. "toInt()I"
    @JvmStatic
    fun compute(descriptor: CallableMember): String {
        val sb = StringBuilder(descriptor.name.asString()).append('(')
        for (parameter in descriptor.parameters()) {
            sb.append(parameter.type.jvmDescriptor)
        }
        return sb.append(')').append(descriptor.type.jvmDescriptor).toString()
    }
}
