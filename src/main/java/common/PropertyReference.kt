package common

import descriptors.CallableMember
import properties.Container
import java.lang.reflect.Field

/** A property of a container, bound to a receiver or not; its field is looked up when first read. */
class PropertyReference(
    val container: Container,
    val name: String,
    val signature: String,
    private val descriptor: CallableMember,
    val boundReceiver: Any?,
    val isBound: Boolean
) {
    val javaField: Lazy<Field?> = lazy {
        try {
            container.jClass.getDeclaredField(name)
        } catch (e: NoSuchFieldException) {
            null
        }
    }

    fun descriptor(): CallableMember = descriptor

    override fun toString(): String = "property $name"
}
