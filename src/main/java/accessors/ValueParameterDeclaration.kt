package accessors

/** A parameter of a function or property. */
interface ValueParameterDeclaration
