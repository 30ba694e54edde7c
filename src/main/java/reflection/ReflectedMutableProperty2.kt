package reflection

import descriptors.PropertyDeclaration

/** A settable reflected property of [container] with 2 receiver(s). */
class ReflectedMutableProperty2(container: DeclarationContainer, descriptor: PropertyDeclaration) :
    ReflectedProperty2(container, descriptor)
