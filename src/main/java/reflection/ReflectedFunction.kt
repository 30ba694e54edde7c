package reflection

import descriptors.FunctionDeclaration

/** A reflected function of [container]. */
class ReflectedFunction(@JvmField val container: DeclarationContainer, @JvmField val descriptor: FunctionDeclaration)
