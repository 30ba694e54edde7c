package reflection

/** The class or package whose members are reflected. */
interface DeclarationContainer
