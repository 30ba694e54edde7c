package classes

import com.google.android.gms.internal.ads.oj
import mapping.ClassMapping
import mode.ResolverMode
import naming.ClassId

/** Class identities of Java classes, and the classes they name. */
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

    /**
     * The class a ClassId names, loaded through the finder's class loader; null when there is no
     * such class. Nested classes are loaded by their binary names ("Outer$Inner").
     */
    @JvmStatic
    fun findClassMetadata(finder: oj, classId: ClassId, mode: ResolverMode): ClassMapping? {
        val relativeName = classId.relativeName.replace('.', '$')
        val name = if (classId.packageName.isEmpty()) relativeName else classId.packageName + "." + relativeName
        return try {
            ClassMapping(Class.forName(name, false, finder.javaClass.classLoader))
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
