package reflection

import descriptors.PropertyDeclaration

/** A read-only reflected property of [container] with 1 receiver(s). */
open class ReflectedProperty1(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)
