package reflection

import descriptors.PropertyDeclaration

/** A read-only reflected property of [container] with 0 receiver(s). */
open class ReflectedProperty0(@JvmField val container: DeclarationContainer, @JvmField val descriptor: PropertyDeclaration)
