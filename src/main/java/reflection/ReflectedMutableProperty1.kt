package reflection

import descriptors.PropertyDeclaration

/** A settable reflected property of [container] with 1 receiver(s). */
class ReflectedMutableProperty1(container: DeclarationContainer, descriptor: PropertyDeclaration) :
    ReflectedProperty1(container, descriptor)
