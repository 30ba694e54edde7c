package classes

import naming.ClassId

/** Class identities of Java classes. */
object ClassIds {
    /** A nested class is named inside its outer class; a local or anonymous one is marked local. */
    @JvmStatic
    fun of(klass: Class<*>): ClassId {
        val outer = klass.declaringClass
        if (outer != null) {
            return of(outer).createNestedClassId(klass.simpleName)
        }
        val packageName = klass.getPackage()?.name ?: ""
        val relativeName = if (packageName.isEmpty()) klass.name else klass.name.substring(packageName.length + 1)
        return ClassId(packageName, relativeName, klass.isLocalClass || klass.isAnonymousClass)
    }
}
