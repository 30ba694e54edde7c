package reflection

import descriptors.PropertyDeclaration

/** A settable reflected property of [container] with 0 receiver(s). */
class ReflectedMutableProperty0(container: DeclarationContainer, descriptor: PropertyDeclaration) :
    ReflectedProperty0(container, descriptor)
