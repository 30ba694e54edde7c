package descriptors

/** The part of a package that one source (a class file, a module's metadata) contributes. */
interface PackageFragmentDeclaration
