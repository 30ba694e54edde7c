/*
 * Bundles unrelated helpers behind an abstract base that implements f0_2. Instance methods build
 * typefaces through a temporary file, pick the closest font, and enqueue work, while abstract
 * overloads leave node linking and compare-and-set steps to subclasses. The companion searches
 * ViewSnapshot trees by identity string. collectPath and searchPath build a path of nodes, and
 * findRecursive, findNodeByView and findStateByView return a single match. loadPersistedEvents and
 * persistEvents share one private events file, and setSuppressLayoutCompat keeps its fallback
 * state in useViewGroupApi.
 */
package app.support

import Q.f0_2
import V8.i0_2
import X3.p_2
import Z9.n0_2
import app.render.model.Frame
import app.render.model.Scene
import app.render.model.ViewSnapshot
import app.render.model.WindowSnapshot

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.view.allViews
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

import com.google.android.gms.internal.cast.M1_2
import com.google.android.gms.internal.cast.R1_2
import com.google.android.gms.internal.cast.S1_2

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONException
import org.json.JSONObject

public abstract class SupportUtils : f0_2 {

    public constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    public constructor(i: Int)

    override fun b() {}

    override fun c() {}

    /**
     * Gets a temporary file from a.a_2.E, fills it from the stream with a.a_2.n, then builds the
     * typeface from its path. It returns null when no file is available, the copy reports false,
     * or a RuntimeException is thrown. Once a file exists, the finally block deletes it on every
     * path, including the successful return, since the typeface has already been built by then.
     */
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        val file = a.a_2.E(context) ?: return null
        try {
            if (!a.a_2.n(file, stream)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Follows the same temporary-file flow as createFromInputStream, but fills the file from the
     * resource id through a.a_2.m.
     */
    open fun createFromResourceFile(context: Context, resources: Resources, id: Int, name: String?, style: Int): Typeface? {
        val file = a.a_2.E(context) ?: return null
        try {
            if (!a.a_2.m(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * Requires this object to be a c1.l_2; otherwise the cast throws ClassCastException. When the
     * continuation's A flag is false, an l1.d_2 runnable is handed to s on workManager.f. When it
     * is true, the already enqueued ids from y are only logged, and no exception is raised.
     */
    open fun enqueue(request: b1.o_2) {
        val list = Collections.singletonList(request)
        val workManager = this as c1.l_2
        if (list.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        val continuation = c1.e_2(workManager, list)
        if (!continuation.A) {
            val runnable = l1.d_2(continuation)
            (workManager.f as e4.h).s(runnable)
        } else {
            val message = "Already enqueued work ids (" + TextUtils.join(", ", continuation.y) + ")"
            b1.n_2.d().g(c1.e_2.B, message, *arrayOf<Throwable>())
        }
    }

    /**
     * Each font scores twice its weight distance from the target, plus one if its italic flag
     * differs, and the lowest score wins. For example, style 3 targets weight 700 italic: a 600
     * italic font scores 200 and a 700 upright font scores 1, so the upright one is chosen. Ties
     * keep the earlier font because the comparison is strict, and an empty array returns null.
     */
    open fun findBestFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        val fontStyleReader = M6.d_2(9)
        // Bit 0 selects bold, bit 1 selects italic.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score = Math.abs(fontStyleReader.f(font) - targetWeight) * 2 +
                (if (fontStyleReader.g(font) == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * The abstract overloads below come in three parallel families keyed by owner type: S1_2 with
     * R1_2 and M1_2, m1.h with m1.g_2 and m1.c_2, and u.g_2 with u.f_2 and u.c_2. A subclass must
     * implement every one of them.
     */
    abstract fun linkNext(node: m1.g_2, next: m1.g_2?)

    abstract fun linkNext(node: u.f_2, next: u.f_2?)

    abstract fun setThread(node: m1.g_2, thread: Thread?)

    abstract fun setThread(node: u.f_2, thread: Thread?)

    abstract fun takeEntries(owner: S1_2): M1_2?

    abstract fun takeNodes(owner: S1_2): R1_2?

    abstract fun linkNext(node: R1_2, next: R1_2?)

    abstract fun setThread(node: R1_2, thread: Thread?)

    abstract fun compareAndSetEntry(owner: S1_2, expect: M1_2?, update: M1_2?): Boolean

    abstract fun compareAndSetValue(owner: S1_2, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetNode(owner: S1_2, expect: R1_2?, update: R1_2?): Boolean

    abstract fun compareAndSetEntry(owner: m1.h, expect: m1.c_2?, update: m1.c_2?): Boolean

    abstract fun compareAndSetEntry(owner: u.g_2, expect: u.c_2?, update: u.c_2?): Boolean

    abstract fun compareAndSetValue(owner: m1.h, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetValue(owner: u.g_2, expect: Any?, update: Any?): Boolean

    abstract fun compareAndSetNode(owner: m1.h, expect: m1.g_2?, update: m1.g_2?): Boolean

    abstract fun compareAndSetNode(owner: u.g_2, expect: u.f_2?, update: u.f_2?): Boolean

    /**
     * These two typeface builders are left to subclasses, next to the concrete temporary-file
     * builders above.
     */
    abstract fun createFromFamily(context: Context, family: FontResourcesParserCompat.FontFamilyFilesResourceEntry, resources: Resources, style: Int): Typeface?

    abstract fun createFromFonts(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?

    public companion object {
        const val DEFAULT_FLAGS: Int = 0

        // Starts true and is set false for good after the first NoSuchMethodError in
        // setSuppressLayoutCompat. It is a public mutable field, so any caller can reset it.
        @JvmField
        var useViewGroupApi: Boolean = true

        @JvmStatic
        fun collectPath(node: ViewSnapshot, identity: String, result: ArrayList<ViewSnapshot>) {
            if (identity == node.identity) {
                result.add(node)
            } else {
                val subviews = node.subviews
                if (subviews != null) {
                    searchPath(identity, subviews, result)
                }
            }
        }

        @JvmStatic
        internal fun findStateByView(frame: Frame, view: View): WindowSnapshot? {
            val identity = a.a_2.B(view)
            val scenes = frame.scenes
            val length = scenes.size
            var i = 0
            while (i < length) {
                val scene: Scene = scenes[i]
                val windows = scene.windows
                val length1 = windows.size
                var j = 0
                while (j < length1) {
                    val window: WindowSnapshot = windows[j]
                    if (window.identity == identity) {
                        return window
                    }
                    j++
                }
                i++
            }
            return null
        }

        // Bit 0 of the mask selects the default kind filter.
        @JvmStatic
        fun collectMembers(scope: E9.q_2, kindFilter: E9.f_2?, mask: Int): Collection<*> {
            // When bit 0 is set, E9.f_2.m replaces the passed filter. For example, mask 1 ignores
            // kindFilter, while mask 0 passes it through even if it is null. The second argument
            // to f is always E9.l_2.b.
            val filter = if ((mask and 1) != 0) E9.f_2.m else kindFilter
            return scope.f(filter, E9.l_2.b)
        }

        @JvmStatic
        fun findRootView(activity: Activity): View? {
            // The cast throws ClassCastException if the content view is not a ViewGroup. The
            // result is null when the activity has no content view yet.
            val content = activity.findViewById<View>(android.R.id.content) as ViewGroup?
            return content?.rootView
        }

        @JvmStatic
        fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            // The interceptor wraps each continuation at most once; others are returned unchanged.
            return continuation.intercepted()
        }

        // Applies only on API 31 and above, when the adjustment is set (neither Int.MAX_VALUE nor
        // 0) and a typeface is given. The new weight is the base weight plus the adjustment,
        // clamped to 1..1000. For example, 400 + 300 gives 700, and 900 + 300 is clamped to 1000.
        // Null means no adjusted typeface was made.
        @JvmStatic
        fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
            if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE
                && configuration.fontWeightAdjustment != 0 && typeface != null
            ) {
                val weight = typeface.weight
                return Typeface.create(
                    typeface,
                    (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
                    typeface.isItalic
                )
            }
            return null
        }

        @JvmStatic
        fun queryCursor(db: RoomDatabase, query: SupportSQLiteQuery): Cursor {
            // Runs the query with no cancellation signal, so it cannot be cancelled midway.
            return db.query(query, null)
        }

        // Reads the stored events and always removes the file afterwards.
        @JvmStatic
        @Synchronized
        fun loadPersistedEvents(): p_2 {
            // C6.a_2.X() runs before the context field is read. A missing file is ignored
            // silently, while other read failures are logged. Either way the result is a new p_2
            // whose field a is a fresh HashMap. A5.g_2.p receives the stream even when opening
            // failed and stream is still null.
            C6.a_2.X()
            val context = com.facebook.l_2.h
            var events: p_2? = null
            var stream: ObjectInputStream? = null
            try {
                stream = SafeObjectInputStream(BufferedInputStream(context.openFileInput("AppEventsLogger.persistedevents")))
                events = stream.readObject() as p_2?
            } catch (e: FileNotFoundException) {
            } catch (e: Exception) {
                Log.w("X3.l", "Got unexpected exception while reading events: ", e)
            } finally {
                A5.g_2.p(stream)
                try {
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e: Exception) {
                    Log.w("X3.l", "Got unexpected exception when removing events file: ", e)
                }
            }
            if (events == null) {
                events = p_2()
                events.a = HashMap()
            }
            return events
        }

        @JvmStatic
        fun writeErrorLog(message: String?) {
            // The file name uses whole seconds, so two calls within the same second produce the
            // same name. A null message writes nothing. If a put fails, the JSON is dropped, and
            // a.a_2.S receives null content. Every exception is swallowed.
            try {
                val timestamp: Long = System.currentTimeMillis() / 1000L
                val fileName = StringBuffer("error_log_")
                    .append(timestamp)
                    .append(".json")
                    .toString()
                if (message != null) {
                    var json: JSONObject? = JSONObject()
                    try {
                        json!!.put("timestamp", timestamp)
                        json.put("error_message", message)
                    } catch (e: JSONException) {
                        json = null
                    }
                    a.a_2.S(fileName, json?.toString())
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun persistEvents(events: p_2?) {
            C6.a_2.X()
            val context = com.facebook.l_2.h
            var stream: ObjectOutputStream? = null
            try {
                stream = ObjectOutputStream(BufferedOutputStream(context.openFileOutput("AppEventsLogger.persistedevents", 0)))
                stream.writeObject(events)
            } catch (e: Exception) {
                Log.w("X3.l", "Got unexpected exception while persisting events: ", e)
                try {
                    context.getFileStreamPath("AppEventsLogger.persistedevents").delete()
                } catch (e2: Exception) {
                }
            } finally {
                A5.g_2.p(stream)
            }
        }

        @JvmStatic
        fun setSuppressLayoutCompat(viewGroup: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                viewGroup.suppressLayout(suppress)
            } else if (useViewGroupApi) {
                try {
                    viewGroup.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    useViewGroupApi = false
                }
            }
        }

        @JvmStatic
        fun resolveMapped(type: i0_2): V8.o_2 {
            val mapped = e9.o_2.d.get(type) as V8.o_2?
            return mapped ?: V8.p_2.f(type)
        }

        @JvmStatic
        fun loadClassOrNull(loader: ClassLoader, fqName: String): Class<*>? {
            var loaded: Class<*>? = null
            try {
                loaded = Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
            }
            return loaded
        }

        // Number of superclass steps from clazz up to type, or -1 if type is not an ancestor.
        @JvmStatic
        fun inheritanceDepth(type: Class<*>, clazz: Class<*>): Int {
            // For example, Number and Integer give 1, and a class compared with itself gives 0.
            // Only the superclass chain is walked, so an interface passed as type never matches
            // and the result is -1.
            var current: Class<*> = clazz
            var depth = 0
            while (true) {
                if (current == type) {
                    return depth
                }
                depth++
                current = current.superclass ?: return -1
            }
        }

        @JvmStatic
        fun findRecursive(list: List<ViewSnapshot>, identity: String?): ViewSnapshot? {
            val length = list.size
            var i = 0
            while (i < length) {
                val node: ViewSnapshot = list[i]
                if (node.identity == identity) {
                    return node
                }
                val subviews = node.subviews
                if (subviews != null) {
                    val found = findRecursive(subviews, identity)
                    if (found != null) {
                        return found
                    }
                }
                i++
            }
            return null
        }

        @JvmStatic
        fun <T> searchForward(list: LinkedList<T>, predicate: (T) -> Boolean): Any? {
            val iterator = list.iterator()
            return a.a_2.b(iterator, predicate)
        }

        @JvmStatic
        fun searchPath(identity: String?, list: List<ViewSnapshot>, path: ArrayList<ViewSnapshot>): Boolean {
            val length = list.size
            var i = 0
            while (i < length) {
                val node: ViewSnapshot = list[i]
                if (node.identity == identity) {
                    path.add(node)
                    return true
                }
                val subviews = node.subviews
                if (subviews != null) {
                    path.add(node)
                    if (searchPath(identity, subviews, path)) {
                        return true
                    }
                    // Not found below this node: drop it from the path again.
                    path.removeAt(path.size - 1)
                }
                i++
            }
            return false
        }

        @JvmStatic
        fun <T> searchBackward(list: LinkedList<T>, predicate: (T) -> Boolean): Any? {
            val iterator = list.descendingIterator()
            return a.a_2.b(iterator, predicate)
        }

        @JvmStatic
        fun dispatchToViewTree(view: View) {
            val iterator = view.allViews.iterator()
            while (iterator.hasNext()) {
                val child = iterator.next() as View
                var tag = child.getTag(2131362613) as X.a_2?
                if (tag == null) {
                    tag = X.a_2()
                    child.setTag(2131362613, tag)
                }
                val entries = tag.a
                val last = entries.lastIndex
                if (-1 < last) {
                    n0_2.p(entries[last])
                    throw NullPointerException()
                }
            }
        }

        @JvmStatic
        fun <T : Comparable<T>> compareNullsFirst(first: T?, second: T?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        @JvmStatic
        fun createContinuation(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>): Continuation<Unit> {
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        @JvmStatic
        fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
            val triggerNames = ArrayList<String>()
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    triggerNames.add(cursor.getString(0))
                }
            }
            val iterator = triggerNames.listIterator(0)
            while (iterator.hasNext()) {
                val triggerName = iterator.next() as String
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        fun findByClassId(finder: KotlinClassFinder, classId: naming.ClassId, jvmMetadataVersion: t9.f_2): a9.b_2? {
            val found = finder.E(classId, jvmMetadataVersion)
            return if (found != null) found.b as a9.b_2? else null
        }

        @JvmStatic
        internal fun findNodeByView(window: WindowSnapshot, view: View): ViewSnapshot? {
            val subviews = window.subviews
            return if (subviews != null) findRecursive(subviews, a.a_2.B(view)) else null
        }

        // The names the callers use.
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int = compareNullsFirst(first, second)

        @JvmStatic
        fun superclassDistance(type: Class<*>, clazz: Class<*>): Int = inheritanceDepth(type, clazz)

        @JvmStatic
        fun getActivityRootView(activity: Activity): View? = findRootView(activity)

        @JvmStatic
        fun <T> findLastMatch(list: LinkedList<T>, predicate: (T) -> Boolean): Any? = searchBackward(list, predicate)
    }
}
