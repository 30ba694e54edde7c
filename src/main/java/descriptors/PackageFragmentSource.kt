package descriptors

/** Gives the package fragments that make up one package. */
interface PackageFragmentSource {
    fun getPackageFragments(packageName: String): List<PackageFragmentDeclaration>
}
