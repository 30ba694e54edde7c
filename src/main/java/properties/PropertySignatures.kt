/*
 * Maps a property descriptor to its JVM signature; only deserialized properties have one, and any
 * other kind raises a reflection error.
 */
package properties

import app.analytics.JvmSignature
import app.errors.ReflectionUnavailableError
import app.paging.DeserializedProperty
import descriptors.CallableMember
import names.Identifier

object PropertySignatures {
    @JvmField
    val ROOT_ID = Identifier.of("<root>")

    // Only properties read from compiled metadata carry a signature.
    @JvmStatic
    fun mapPropertySignature(descriptor: CallableMember): JvmSignature {
        if (descriptor is DeserializedProperty) {
            return descriptor.signature
        }
        // The message names both the descriptor and its runtime class.
        throw ReflectionUnavailableError("Unknown origin of $descriptor (${descriptor.javaClass})", 1)
    }
}
