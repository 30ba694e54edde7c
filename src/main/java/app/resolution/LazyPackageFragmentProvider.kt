/*
 * Supplies one package fragment per qualified name and builds each fragment through a cached
 * function backed by a concurrent map and the resolver's locking storage. Every query here goes
 * through getPackageFragment, so collection, listing and sub-package lookups share the same lookup
 * path for a name. The context built in init combines the resolver components with the DEFAULT
 * empty type-parameter resolver and an InitializedValue holding null.
 */
package app.resolution

import collections.EmptyList
import collections.ListUtils
import com.facebook.f_2
import descriptors.FragmentProvider
import helpers.CollectionHelpers
import javaelements.PackageElement
import lambdas.IndexedCapturingFunction
import names.QualifiedName
import packages.PackagePart
import storage.CachedFunction
import storage.KeyedComputation
import storage.LockingStorage
import values.InitializedValue
import java.util.concurrent.ConcurrentHashMap

class LazyPackageFragmentProvider(context2: ResolverComponents) : FragmentProvider {
    val context: f_2
    val packageFragments: CachedFunction<Any, Any>

    init {
        val components = context2.storageManager as LockingStorage
        this.context = f_2(context2, EmptyTypeParameterResolver.DEFAULT, (InitializedValue(null)))
        // ConcurrentHashMap(3, 1.0f, 2) starts with an initial capacity of 3, uses a load factor
        // of 1.0, and is sized for about two concurrently updating threads.
        packageFragments = CachedFunction(components, ConcurrentHashMap<Any, Any>(3, 1.0f, 2))
    }

    override fun isEmpty(fqName: QualifiedName): Boolean {
        // No package is ever reported as empty.
        return false
    }

    override fun collectPackageFragments(fqName: QualifiedName, list: ArrayList<PackagePart>) {
        CollectionHelpers.add(list, getPackageFragment(fqName))
    }

    override fun getSubPackagesOf(fqName: QualifiedName, function: Function1<*, *>): Collection<QualifiedName> {
        val containedPackageFragment: PackagePart = getPackageFragment(fqName)
        val lazyScope = containedPackageFragment.subPackages
        // A null sub-package result falls back to EmptyList.a, so callers never receive null.
        return (lazyScope.invoke() as List<QualifiedName>?) ?: EmptyList.a
    }

    override fun getPackageFragments(fqName: QualifiedName): List<PackagePart> {
        return ListUtils.listOf(getPackageFragment(fqName))
    }

    fun getPackageFragment(fqName: QualifiedName): PackagePart {
        val javaPackage = PackageElement(fqName)
        val computation = IndexedCapturingFunction(this, 17, javaPackage)
        // The cache key pairs the name with the computation that builds the fragment from
        // javaPackage.
        val fragment = packageFragments.invoke(KeyedComputation(fqName, computation))
        if (fragment == null) {
            CachedFunction.reportNull(3)
            throw NullPointerException()
        }
        return fragment as PackagePart
    }

    override fun toString(): String {
        return "LazyJavaPackageFragmentProvider of module " + (context.b as ResolverComponents).module
    }
}
