package util

import android.view.View
import android.view.ViewGroup
import descriptors.PackageFragmentDeclaration
import descriptors.PackageFragmentSource

/** Helpers shared by bindings and lookups. */
object CommonUtils {
    /** The first view with [id] among the children of [rootView] (not the root itself), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            @Suppress("UNCHECKED_CAST")
            val view = rootView.getChildAt(i).findViewById<View>(id) as T?
            if (view != null) return view
        }
        return null
    }

    @JvmStatic
    fun packageFragments(source: PackageFragmentSource, packageName: String): List<PackageFragmentDeclaration> =
        source.getPackageFragments(packageName)
}
