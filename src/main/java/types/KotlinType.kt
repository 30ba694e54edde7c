package types

/** A type as the reflection code needs it: its JVM descriptor and whether it is marked nullable. */
class KotlinType(val jvmDescriptor: String, val isMarkedNullable: Boolean) {
    /** The classifier and supertypes behind this type; a bare descriptor has none. */
    @JvmField
    var typeConstructor = TypeConstructor(null, emptyList())

    fun getConstructor(): TypeConstructor = typeConstructor

    override fun toString(): String = if (isMarkedNullable) "$jvmDescriptor?" else jvmDescriptor
}
