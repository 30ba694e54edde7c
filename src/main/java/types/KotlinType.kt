package types

/** A type as the reflection code needs it: its JVM descriptor and whether it is marked nullable. */
class KotlinType(val jvmDescriptor: String, val isMarkedNullable: Boolean) {
    override fun toString(): String = if (isMarkedNullable) "$jvmDescriptor?" else jvmDescriptor
}
