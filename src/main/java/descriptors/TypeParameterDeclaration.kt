package descriptors

/** A declaration that a [DeclarationVisitor] visits. */
interface TypeParameterDeclaration
