package accessors

import descriptors.FunctionDeclaration

/** A property accessor; visited as a function. */
interface GetterDeclaration : FunctionDeclaration
