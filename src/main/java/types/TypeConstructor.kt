package types

import descriptors.TypeDescriptor

/** What a type is built from: its classifier (none for a bare descriptor) and its direct supertypes. */
class TypeConstructor(private val declarationDescriptor: TypeDescriptor?, private val supertypes: Collection<KotlinType>) {
    fun getDeclarationDescriptor(): TypeDescriptor? = declarationDescriptor

    fun getSupertypes(): Collection<KotlinType> = supertypes
}
