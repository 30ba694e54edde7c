package descriptors

/** A constructor; visited as a function. */
interface ConstructorDeclaration : FunctionDeclaration
