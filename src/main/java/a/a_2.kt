package a

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.core.graphics.TypefaceCompatUtil
import app.render.util.SkeletonUtils
import java.io.File
import java.io.InputStream

/** Merged helpers: font temp files, view identity, error log files and iterator search. */
object a_2 {

    // A fresh temporary file in the cache directory for a font, or null when none can be made.
    @JvmStatic
    fun E(context: Context): File? = TypefaceCompatUtil.getTempFile(context)

    @JvmStatic
    fun n(file: File, stream: InputStream): Boolean = TypefaceCompatUtil.copyToFile(file, stream)

    @JvmStatic
    fun m(file: File, resources: Resources, id: Int): Boolean = TypefaceCompatUtil.copyToFile(file, resources, id)

    // The identity that snapshots record for a view.
    @JvmStatic
    fun B(view: View): String = SkeletonUtils.describeView(view)

    // Writes content to a file of that name in the error log directory; null content writes nothing.
    @JvmStatic
    fun S(fileName: String, content: String?) {
        val context = com.facebook.l_2.h ?: return
        if (content == null) {
            return
        }
        val dir = File(context.cacheDir, "instrument")
        if (!dir.exists() && !dir.mkdirs()) {
            return
        }
        File(dir, fileName).writeText(content)
    }

    // The first element the predicate accepts, or null.
    @JvmStatic
    fun <T> b(iterator: Iterator<T>, predicate: (T) -> Boolean): Any? {
        while (iterator.hasNext()) {
            val element = iterator.next()
            if (predicate(element)) {
                return element
            }
        }
        return null
    }
}
