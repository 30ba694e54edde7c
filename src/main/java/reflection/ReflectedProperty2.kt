package reflection

import descriptors.PropertyDeclaration

/** A read-only reflected property of [container] with 2 receiver(s). */
open class ReflectedProperty2(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)
