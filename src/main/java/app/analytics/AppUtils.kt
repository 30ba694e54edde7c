/*
 * Collects helpers as companion members exposed to Java with @JvmStatic, beside four abstract
 * per-class lookups. Every log method asks isLoggable, so the mutable logLevel field is the only
 * shared state, and it decides which priorities reach android.util.Log. The index checks build
 * their messages through badIndexMessage. The theme helpers read attributes into a TypedValue and
 * fall back to defaults the caller supplies. For reflection, createPropertyAccessor maps a
 * property's JVM signature to a caller and hands field-backed properties to createFieldAccessor;
 * both use getBoundReceiver and isNonPrimitive. Other helpers map media items to types, build
 * popup menus, start the cast service, await tasks and choose a file cipher.
 */
package app.analytics

import app.errors.ReflectionUnavailableError
import app.misc.SubviewLock
import app.paging.DeserializedProperty

import types.LoadState
import types.NullabilityChecks
import types.ProjectionKind

import common.LazyKt
import common.PropertyReference

import properties.AnnotationNames
import properties.CompiledPropertySignature
import properties.Container
import properties.JavaMethodPropertySignature
import properties.PropertyAccessorImpl
import properties.PropertySignatures
import properties.RenderProgress
import properties.SelectionStateMap

import callers.AppComponent
import callers.BoundFieldGetter
import callers.BoundFieldSetter
import callers.BoundStaticFieldGetter
import callers.BoundStaticFieldSetter
import callers.BoundStaticMethodCaller
import callers.FieldGetter
import callers.FieldSetter
import callers.Holder
import callers.Host
import callers.MethodCaller
import callers.ScreenComponent
import callers.SelectionStateMapping
import callers.UnboundInlineGetter
import callers.UnsupportedCaller

import descriptors.AnnotationMarker
import descriptors.CallableMember
import descriptors.DeclarationKind
import descriptors.GroupDestination
import descriptors.ModalityKind
import descriptors.Visibilities

import parameters.ValueParameter

import names.Identifier

import annotations.AnnotationSets

import signatures.SignatureChecks

import resolution.DescriptorKinds
import resolution.InlineClasses

import inlining.LabelWriter

import builtins.BuiltinMethods

import jvmnames.JvmSignatures

import builtinchecks.BuiltinChecks

import lazyvalues.LazyValue

import checker.DefaultTypeSystemContext
import checker.TypePreparator
import checker.TypeRefiner
import checker.TypeSystemContext

import functions.FunctionClass
import functions.FunctionDescriptor

import colors.ColorMath

import interpolators.Interpolators

import graphics.RenderStats

import menus.ItemMenuCallback
import menus.ItemMenuClickListener

import androidx.core.content.ContextCompat

import text.Formats

import tasks.PendingTask

import executors.TaskExecutors

import crypto.FileCipher
import crypto.AesFileCipher as KeyCipher

import fallbacks.FallbackCipher

import callbackManager.Feature
import callbackManager.FeatureFlag
import callbackManager.FeatureRegistry

import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.MenuInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.PopupMenu

import com.app.chromecast.service.ChromeCastService
import com.app.core.model.Item
import com.app.core.model.Type
import com.bumptech.glide.manager.t_2
import com.bumptech.glide.module.GlideModule
import com.google.android.gms.internal.ads.rt

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

import javax.crypto.SecretKey

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

/**
 * Subclasses supply the four abstract lookups for a given class; every companion helper works
 * without an instance.
 */
abstract class AppUtils {

    abstract fun isSupported(type: Class<*>): Boolean

    abstract fun findAccessor(type: Class<*>, field: Field): Method?

    abstract fun findConstructor(type: Class<*>): Constructor<*>?

    abstract fun getMemberNames(type: Class<*>): Array<String>?

    companion object {
        // Lowest priority that still gets logged. The default 5 lets warnings and errors through
        // and drops debug, info and verbose calls. Any caller may change it at runtime, and it
        // takes effect on the next log call.
        @JvmField
        var logLevel: Int = 5

        @JvmStatic
        fun checkActivityState(activity: Activity, outState: Bundle) {
        }

        // Each log helper pairs one fixed priority with the matching android.util.Log call: 2
        // verbose, 3 debug, 4 info, 5 warn, 6 error. The message is sent only when isLoggable
        // passes for that priority.
        @JvmStatic
        fun logDebug(str: String, str2: String) {
            if (isLoggable(3)) {
                Log.d(str, str2)
            }
        }

        @JvmStatic
        fun logError(str: String, str2: String) {
            if (isLoggable(6)) {
                Log.e(str, str2)
            }
        }

        @JvmStatic
        fun logErrorWithThrowable(str: String, str2: String, th: Throwable?) {
            if (isLoggable(6)) {
                Log.e(str, str2, th)
            }
        }

        @JvmStatic
        fun logInfo(str: String, str2: String) {
            if (isLoggable(4)) {
                Log.i(str, str2)
            }
        }

        @JvmStatic
        fun logInfoWithException(str: String, str2: String, e: Exception?) {
            if (isLoggable(4)) {
                Log.i(str, str2, e)
            }
        }

        // A priority passes when it is at or above logLevel. With logLevel 4, isLoggable(3) is
        // false and isLoggable(6) is true.
        @JvmStatic
        fun isLoggable(i: Int): Boolean {
            return logLevel <= i
        }

        @JvmStatic
        fun logVerbose(str: String, str2: String) {
            if (isLoggable(2)) {
                Log.v(str, str2)
            }
        }

        @JvmStatic
        fun logVerboseWithException(str: String, str2: String, e: Exception?) {
            if (isLoggable(2)) {
                Log.v(str, str2, e)
            }
        }

        @JvmStatic
        fun logWarning(str: String, str2: String) {
            if (isLoggable(5)) {
                Log.w(str, str2)
            }
        }

        @JvmStatic
        fun logWarningWithException(str: String, str2: String, e: Exception?) {
            if (isLoggable(5)) {
                Log.w(str, str2, e)
            }
        }

        // Compares i2 array slots starting at offset i with the whole list, element by element
        // with ==. A list of any other size gives false at once. The caller must keep i + i2
        // within the array, because nothing here checks it. For i = 2 and i2 = 3, slots 2, 3 and 4
        // are compared with list items 0, 1 and 2.
        @JvmStatic
        fun arrayRangeMatchesList(
            objArr: Array<Any?>,
            i: Int,
            i2: Int,
            list: List<Any?>
        ): Boolean {
            if (i2 == list.size) {
                for (i3 in 0 until i2) {
                    if (objArr[i + i3] != list[i3]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun arrayRangeToString(objArr: Array<Any?>, i: Int, i2: Int, collection: Collection<*>): String {
            // The capacity estimate allows about three characters per element plus the two
            // brackets.
            val sb: StringBuilder = StringBuilder(i2 * 3 + 2)
            sb.append('[')
            for (i3 in 0 until i2) {
                if (i3 > 0) {
                    sb.append(", ")
                }
                val obj: Any? = objArr[i + i3]
                // The identity check stops a collection that contains itself from printing itself
                // recursively.
                if (obj === collection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(obj)
                }
            }
            sb.append(']')
            return sb.toString()
        }

        @JvmStatic
        suspend fun awaitTaskResult(oVar: PendingTask): Any? {
            // Only a pending task suspends. The continuation is handed, with the immediate
            // executor, to a listener on the task, and the call can be cancelled while it waits.
            if (!oVar.isComplete()) {
                return suspendCancellableCoroutine<Any?> {
                    oVar.addListener(TaskExecutors.IMMEDIATE, SubviewLock(it, 21))
                }
            }
            // The order matters: a stored exception wins over the cancelled flag, and result() is
            // read only when the task has neither.
            val h: Exception? = oVar.exception()
            if (h != null) {
                throw h
            } else if (oVar.canceled) {
                throw CancellationException(
                    ("Task " + oVar) + " was cancelled normally."
                )
            } else {
                return oVar.result()
            }
        }

        // Picks the message for an index that failed a bounds check. A negative index is reported
        // first. A negative size then throws IllegalArgumentException instead of returning text.
        // For "index", 7 and 5 the result is "index (7) must not be greater than size (5)".
        @JvmStatic
        fun badIndexMessage(str: String, i: Int, i2: Int): String {
            if (i < 0) {
                return Formats.format("%s (%s) must not be negative", str, i)
            }
            if (i2 < 0) {
                throw IllegalArgumentException(rt.m("negative size: ", i2))
            }
            return Formats.format("%s (%s) must not be greater than size (%s)", str, i, i2)
        }

        // Accepts only 0 <= i < i2. For i = 5 and i2 = 5 it throws IndexOutOfBoundsException with
        // "index (5) must be less than size (5)". A negative size with a non-negative index throws
        // IllegalArgumentException instead.
        @JvmStatic
        fun checkElementIndex(i: Int, i2: Int) {
            if (i >= 0 && i < i2) {
                return
            }
            val message: String
            if (i >= 0) {
                if (i2 < 0) {
                    throw IllegalArgumentException(rt.m("negative size: ", i2))
                }
                message = Formats.format("%s (%s) must be less than size (%s)", "index", i, i2)
            } else {
                message = Formats.format("%s (%s) must not be negative", "index", i)
            }
            throw IndexOutOfBoundsException(message)
        }

        // Unlike checkElementIndex, the size itself is a valid position here, so i = i2 passes and
        // only i2 + 1 or a negative i throws.
        @JvmStatic
        fun checkIndex(i: Int, i2: Int) {
            if (i < 0 || i > i2) {
                throw IndexOutOfBoundsException(badIndexMessage("index", i, i2))
            }
        }

        // Requires 0 <= start <= end <= size. The message checks the start first, then the end,
        // and only then their order. Start 3, end 1 and size 5 give "end index (1) must not be
        // less than start index (3)".
        @JvmStatic
        fun checkRangeBounds(i: Int, i2: Int, i3: Int) {
            if (i < 0 || i2 < i || i2 > i3) {
                throw IndexOutOfBoundsException(if (i < 0 || i > i3) badIndexMessage("start index", i, i3) else if (i2 < 0 || i2 > i3) badIndexMessage("end index", i2, i3) else Formats.format("end index (%s) must not be less than start index (%s)", i2, i))
            }
        }

        // Sets slots from i up to, but not including, i2 to null. When i >= i2 nothing changes.
        @JvmStatic
        fun clearRange(objArr: Array<Any?>, i: Int, i2: Int) {
            var index = i
            while (index < i2) {
                objArr[index] = null
                index++
            }
        }

        // Scales the overlay's own alpha by fraction, rounds it, and composites the result over
        // background. An overlay alpha of 200 with fraction 0.5 becomes 100. Fraction 0 gives the
        // overlay alpha 0 before compositing.
        @JvmStatic
        fun blendWithAlpha(fraction: Float, background: Int, overlay: Int): Int {
            return ColorMath.composite(ColorMath.withAlpha(overlay, Math.round(Color.alpha(overlay) * fraction)), background)
        }

        // Loads the named class, builds it with its no-argument constructor and checks that it
        // implements GlideModule. A missing class becomes IllegalArgumentException. Any reflective
        // failure becomes RuntimeException through throwGlideModuleError. An instance of another
        // type also throws RuntimeException.
        @JvmStatic
        fun parseGlideModule(className: String): GlideModule {
            val clazz: Class<*>
            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val instance: Any
            try {
                instance = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                // throwGlideModuleError returns Nothing, so every catch branch leaves the function
                // and instance is definitely assigned after the try.
                throwGlideModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
            }
            if (instance !is GlideModule) {
                throw RuntimeException("Expected instanceof GlideModule, but found: " + instance)
            }
            return instance
        }

        @JvmStatic
        fun throwGlideModuleError(clazz: Class<*>?, e: ReflectiveOperationException?): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e)
        }

        // Any exception during the lookup, including ClassNotFoundException, is swallowed and
        // gives null instead of propagating.
        @JvmStatic
        fun <T> findClassOrNull(name: String): Class<*>? {
            var clazz: Class<*>? = null
            try {
                clazz = Class.forName(name)
            } catch (e: Exception) {
            }
            return clazz
        }

        // Returns whatever lazyValue.invoke() produces, and the property reference plays no part
        // in the result.
        @JvmStatic
        fun getValue(lazyValue: LazyValue, p: PropertyReference): Any? {
            return lazyValue.invoke()
        }

        // Builds a synthesized, abstract, public function descriptor from a function class. The
        // last type parameter's default type becomes the return type, so type parameters (in P1,
        // in P2, out R) give a function of p1 and p2 returning R. The type parameter list must not
        // be empty, since last() throws NoSuchElementException on an empty list.
        @JvmStatic
        fun createFunctionClassDescriptor(functionClass: FunctionClass, z: Boolean): FunctionDescriptor {
            val fVar = FunctionDescriptor(functionClass, null, 1, z)
            val x = functionClass.receiverParameter()
            val list5 = functionClass.typeParameters
            // Leading "in" type parameters become the value parameters
            val arrayList: ArrayList<GroupDestination> = ArrayList()
            val it = list5.iterator()
            while (it.hasNext()) {
                val next = it.next()
                // The loop stops at the first parameter whose variance is not IN, so an IN
                // parameter after that point does not become a value parameter.
                if ((next as GroupDestination).variance() != ProjectionKind.IN_VARIANCE) {
                    break
                }
                arrayList.add(next)
            }
            val arrayList2: ArrayList<ValueParameter> = ArrayList()
            for ((index, b) in arrayList.withIndex()) {
                var remove: String = b.name.asString()
                // Parameter names come from the type parameter names. T becomes instance, E
                // becomes receiver, and any other name is lowercased with Locale.ROOT, so the
                // result does not depend on the device locale.
                remove = if (remove == "T") {
                    "instance"
                } else if (remove == "E") {
                    "receiver"
                } else {
                    remove.lowercase(Locale.ROOT)
                }
                arrayList2.add(
                    ValueParameter(
                        fVar,
                        null,
                        index,
                        AnnotationSets.EMPTY,
                        Identifier.of(remove),
                        b.defaultType,
                        false,
                        false,
                        false,
                        null,
                        AnnotationMarker.NONE
                    )
                )
            }
            val last = list5.last() as GroupDestination
            fVar.initialize(null, x, emptyList(), emptyList(), arrayList2, last.defaultType, ModalityKind.ABSTRACT, Visibilities.PUBLIC)
            fVar.synthesized = true
            return fVar
        }

        // A member counts directly when three things hold: its name is in BuiltinMethods.NAMES,
        // its computed JVM signature is in BuiltinMethods.SIGNATURES, and it has no parameters.
        // Otherwise it must come from builtins, and at least one overridden descriptor must pass
        // the same test recursively. A name outside NAMES, or an empty set of overrides, gives
        // false.
        @JvmStatic
        fun isBuiltinOverride(cVar: CallableMember): Boolean {
            if (!BuiltinMethods.NAMES.contains(cVar.name)) {
                return false
            }
            if (!(BuiltinMethods.SIGNATURES as Iterable<Any?>).contains(JvmSignatures.compute(cVar)) || !cVar.parameters().isEmpty()) {
                if (!BuiltinChecks.isFromBuiltins(cVar)) {
                    return false
                }
                val collection = cVar.overriddenDescriptors
                if (collection.isEmpty()) {
                    return false
                }
                for (cVar2 in collection) {
                    if (isBuiltinOverride(cVar2 as CallableMember)) {
                        return true
                    }
                }
                return false
            }
            return true
        }

        // Looks the name up among all known features. A name with no match throws RuntimeException
        // instead of returning false. Several flags may share one name, and any one of them
        // supported natively or by a provider makes the result true.
        @JvmStatic
        fun isFeatureEnabled(str: String): Boolean {
            val registry = FeatureRegistry.DEFAULT
            val unmodifiableSet: Set<FeatureFlag> = Collections.unmodifiableSet(
                Feature.ALL as Set<FeatureFlag>
            )
            val hashSet: HashSet<FeatureFlag> = HashSet()
            for (flag in unmodifiableSet) {
                if ((flag as Feature).featureName == str) {
                    hashSet.add(flag)
                }
            }
            if (hashSet.isEmpty()) {
                throw RuntimeException(
                    "Unknown feature " + str
                )
            }
            for (flag in hashSet) {
                val feature: Feature = flag as Feature
                if (feature.isSupportedNatively() || feature.isSupportedByProvider()) {
                    return true
                }
            }
            return false
        }

        // True only for a colour that differs from Color.TRANSPARENT and whose luminance, as
        // ColorMath computes it, exceeds 0.5. A transparent value gives false without computing
        // luminance.
        @JvmStatic
        fun isMostlyOpaque(i: Int): Boolean {
            return i != Color.TRANSPARENT && ColorMath.luminance(i) > 0.5
        }

        // Matches the name(...) form. "path(M0 0)" with "path" gives true, while "path" alone or
        // "paths(x)" gives false.
        @JvmStatic
        fun isWrappedIn(str: String, str2: String): Boolean {
            return str.startsWith(str2 + "(") && str.endsWith(")")
        }

        // Returns a KeyCipher around a stored or fetched secret key, or FallbackCipher(27) when no
        // key is obtained. If the alias already exists, its key is loaded. An
        // UnrecoverableKeyException at that step returns the fallback without trying to fetch a
        // new key.
        @JvmStatic
        fun loadEncryptionKey(context: Context, str: String): FileCipher {
            var obj: SecretKey? = null
            val encryptionKeyFetcher = t_2(context, str)
            val keyStore: KeyStore? = encryptionKeyFetcher.d as KeyStore?
            if (keyStore != null) {
                var z = false
                try {
                    // A failing alias lookup counts as a missing alias, so control moves on to
                    // fetching a key.
                    z = keyStore.containsAlias(str)
                } catch (e: Exception) {
                }
                if (z) {
                    try {
                        obj = keyStore.getKey(str, null) as SecretKey
                    } catch (unused: UnrecoverableKeyException) {
                    }
                    return if (obj == null) FallbackCipher(27) else KeyCipher(obj)
                }
            }
            // The key fetch through b() runs only on API 23 and above. On older releases, or when
            // the fetch throws, the fallback cipher is returned.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    obj = encryptionKeyFetcher.b()
                } catch (e: Exception) {
                }
            }
            return if (obj == null) FallbackCipher(27) else KeyCipher(obj)
        }

        // True when the property's declared type is not nullable. The field setters built below
        // receive this flag.
        @JvmStatic
        fun isNonPrimitive(i0Var: PropertyAccessorImpl): Boolean {
            return !NullabilityChecks.isNullable(i0Var.property().descriptor().type)
        }

        // Only z is required. The other arguments default to the shared DEFAULT instances and pass
        // to LoadState unchanged.
        @JvmStatic
        fun createTypeCheckerContext(
            z: Boolean,
            z2: Boolean = true,
            typeSystemContext: TypeSystemContext = DefaultTypeSystemContext.DEFAULT,
            kotlinTypePreparator: TypePreparator = TypePreparator.DEFAULT,
            kotlinTypeRefiner: TypeRefiner = TypeRefiner.DEFAULT
        ): LoadState {
            return LoadState(z, z2, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner)
        }

        // The property's bound receiver goes through LabelWriter.coerceReceiver, together with the
        // property descriptor, before any bound caller receives it. Every bound caller built in
        // this class gets its receiver this way.
        @JvmStatic
        fun getBoundReceiver(i0Var: PropertyAccessorImpl): Any? {
            val n0 = i0Var.property()
            val descriptor = n0.descriptor()
            return LabelWriter.coerceReceiver(n0.boundReceiver, descriptor)
        }

        // Returns the attribute's data only when it resolves and its TypedValue type code is 16.
        // An unresolved attribute, or any other type, gives the default i2.
        @JvmStatic
        fun resolveIntegerAttr(context: Context, i: Int, i2: Int): Int {
            val value: TypedValue? = LazyKt.resolveAttribute(context, i)
            return if (value != null && value.type == 16) {
                value.data
            } else {
                i2
            }
        }

        // An unresolved attribute returns the given interpolator, which may be null. A resolved
        // value must be a string. cubic-bezier(...) needs four control points, each in 0..1, and
        // path(...) is parsed as a path. Any other string is loaded as an interpolator resource
        // through its resourceId.
        @JvmStatic
        fun resolveTimeInterpolator(context: Context, i: Int, interpolator: Interpolator?): TimeInterpolator? {
            val typedValue = TypedValue()
            if (!context.theme.resolveAttribute(i, typedValue, true)) {
                return interpolator
            }
            if (typedValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
            }
            val valueOf: String = "${typedValue.string}"
            return if (isWrappedIn(valueOf, "cubic-bezier") || isWrappedIn(valueOf, "path")) {
                if (isWrappedIn(valueOf, "cubic-bezier")) {
                    // Offset 13 is the length of "cubic-bezier(", and the last character dropped
                    // is the closing parenthesis. "cubic-bezier(0.4,0,0.2,1)" yields the four
                    // strings 0.4, 0, 0.2 and 1.
                    val array: Array<String> = valueOf.substring(13, valueOf.length - 1)
                        .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (array.size != 4) {
                        throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + array.size)
                    }
                    Interpolators.cubicBezier(
                        parseControlPoint(
                            0,
                            array
                        ), parseControlPoint(
                            1,
                            array
                        ), parseControlPoint(2, array), parseControlPoint(
                            3, array
                        )
                    )
                } else if (isWrappedIn(valueOf, "path")) {
                    // Offset 5 skips "path(", and dropping the final character removes the closing
                    // parenthesis.
                    Interpolators.fromPath(
                        RenderStats.parsePath(
                            valueOf.substring(5, valueOf.length - 1)
                        )
                    )
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $valueOf")
                }
            } else {
                AnimationUtils.loadInterpolator(context, typedValue.resourceId)
            }
        }

        // A value such as "1.2" throws IllegalArgumentException, and a non-numeric string throws
        // NumberFormatException from toFloat. An index past the array end throws
        // ArrayIndexOutOfBoundsException, but the caller checks the size first.
        @JvmStatic
        fun parseControlPoint(i: Int, strArr: Array<String>): Float {
            val parseFloat: Float = strArr[i].toFloat()
            if (parseFloat < 0.0f || parseFloat > 1.0f) {
                throw IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + parseFloat)
            }
            return parseFloat
        }

        // A value with a resource id is read through ContextCompat.getColor. Without one, its raw
        // data is returned. An unresolved attribute gives i2.
        @JvmStatic
        fun resolveAttrValue(context: Context, i: Int, i2: Int): Int {
            val value: TypedValue? = LazyKt.resolveAttribute(context, i)
            val color: Int?
            if (value != null) {
                val resourceId: Int = value.resourceId
                color = if (resourceId != 0) ContextCompat.getColor(context, resourceId) else value.data
            } else {
                color = null
            }
            return color ?: i2
        }

        // Makes the same resource-or-data choice as resolveAttrValue, but the attribute must
        // resolve: resolveRequiredAttribute receives the view's canonical class name, and this
        // method has no default to fall back on.
        @JvmStatic
        fun resolveViewAttr(view: View, i: Int): Int {
            val context: Context = view.context
            val value: TypedValue = LazyKt.resolveRequiredAttribute(i, view.context, view.javaClass.canonicalName)
            val resourceId: Int = value.resourceId
            return if (resourceId != 0) {
                ContextCompat.getColor(context, resourceId)
            } else {
                value.data
            }
        }

        // Reads the portrait or landscape width resource; anything but a dimension or fraction gives -2
        @JvmStatic
        fun resolveWindowWidth(context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            // A square screen counts as landscape, because only a strictly smaller width means
            // portrait.
            val isPortrait = displayMetrics.widthPixels < displayMetrics.heightPixels
            val value = TypedValue()
            context.resources.getValue(if (isPortrait) 2131165921 else 2131165920, value, true)
            val type = value.type
            val dimension: Float
            if (type == TypedValue.TYPE_DIMENSION) {
                dimension = value.getDimension(displayMetrics)
            } else {
                if (type != TypedValue.TYPE_FRACTION) {
                    return -2
                }
                // The width serves as both base and parent base, so 90% or 90%p on a 1080 px wide
                // screen gives 972.
                val widthPixels = displayMetrics.widthPixels
                dimension = value.getFraction(widthPixels.toFloat(), widthPixels.toFloat())
            }
            // toInt truncates toward zero, so 971.9 becomes 971.
            return dimension.toInt()
        }

        // An empty list starts nothing. Otherwise the list goes into the "Item" extra and str
        // becomes the intent action. The context must not be null here, as the !! throws
        // NullPointerException.
        @JvmStatic
        fun <T : Any> startChromecastService(context: Context?, arrayList: ArrayList<T>, str: String?) {
            if (arrayList.isEmpty()) {
                return
            }
            val intent = Intent(context, ChromeCastService::class.java)
            intent.putExtra("Item", arrayList)
            intent.action = str
            ContextCompat.startForegroundService(context!!, intent)
        }

        // Maps raw item type codes to gallery types. 2 and 11 to 14 give song, 1 and 10 video, 0
        // and 9 image, and 3 album. 4 to 8 and 19 map to their own types, and any other code, such
        // as 15, falls back to GALLERY_IMAGE.
        @JvmStatic
        fun getItemType(item: Item): Type {
            val type = item.type
            return when {
                type in arrayOf(2, 11, 12, 13, 14) -> Type.GALLERY_AUDIO_SONG
                type in arrayOf(1, 10) -> Type.GALLERY_VIDEO
                type in arrayOf(0, 9) -> Type.GALLERY_IMAGE
                // Code 3 is kept out of this branch so the final branch maps it to
                // GALLERY_AUDIO_ALBUM.
                type != 3 -> when (type) {
                    4 -> Type.GALLERY_AUDIO_ARTIST
                    5 -> Type.GALLERY_AUDIO_GENRE
                    6 -> Type.GALLERY_AUDIO_PLAYLIST
                    7 -> Type.GALLERY_IMAGE_BUCKETS
                    8 -> Type.GALLERY_VIDEO_BUCKET
                    19 -> Type.TYPE_AD
                    else -> Type.GALLERY_IMAGE
                }
                else -> Type.GALLERY_AUDIO_ALBUM
            }
        }

        // z picks the queue menus. z2 sets whether "remove from favorite" shows in the non-queue
        // song, video and image menus. In the song or video queue menu, i == 0 hides "play next".
        // In the album queue menu, i == 0 shows "move to top" and any other i shows "move". A type
        // with no branch inflates nothing, yet the listener is still attached and the popup is
        // still shown.
        @JvmStatic
        fun showItemMenu(view: View, type: Type, item: Item?, bVar: ItemMenuCallback?, i: Int, z: Boolean, z2: Boolean) {
            val popupMenu = PopupMenu(view.context, view)
            val inflater: MenuInflater = popupMenu.menuInflater
            if (z) {
                if (type in arrayOf(Type.GALLERY_AUDIO_SONG, Type.GALLERY_VIDEO)) {
                    inflater.inflate(R.menu.queue_menu, popupMenu.menu)
                    if (i == 0) {
                        popupMenu.menu.findItem(R.id.nav_queue_play_next).isVisible = false
                    }
                } else if (type == Type.GALLERY_IMAGE) {
                    inflater.inflate(R.menu.queue_menu_photos, popupMenu.menu)
                } else if (type == Type.GALLERY_AUDIO_ALBUM) {
                    inflater.inflate(R.menu.queue_menu_albums, popupMenu.menu)
                    if (i == 0) {
                        popupMenu.menu.findItem(R.id.nav_queue_move_top).isVisible = true
                    } else {
                        popupMenu.menu.findItem(R.id.nav_queue_move).isVisible = true
                    }
                } else if (type == Type.MINI_PLAYER_QUEUE_MENU) {
                    inflater.inflate(R.menu.queue_menu_songs, popupMenu.menu)
                }
            } else if (type in arrayOf(Type.GALLERY_AUDIO_SONG, Type.GALLERY_VIDEO)) {
                inflater.inflate(R.menu.songs_menu, popupMenu.menu)
                if (z2) {
                    popupMenu.menu.findItem(R.id.nav_remove_from_favorite).isVisible = true
                } else {
                    popupMenu.menu.findItem(R.id.nav_remove_from_favorite).isVisible = false
                }
            } else if (type == Type.GALLERY_IMAGE) {
                inflater.inflate(R.menu.photos_menu_overflow, popupMenu.menu)
                if (z2) {
                    popupMenu.menu.findItem(R.id.nav_remove_from_favorite).isVisible = true
                } else {
                    popupMenu.menu.findItem(R.id.nav_remove_from_favorite).isVisible = false
                }
            } else if (type == Type.GALLERY_AUDIO_ALBUM) {
                inflater.inflate(R.menu.albums_menu, popupMenu.menu)
            }
            // Clicks go to ItemMenuClickListener with the callback, the item and the type; the
            // callback and item may be null.
            popupMenu.setOnMenuItemClickListener(ItemMenuClickListener(bVar, item, type))
            popupMenu.show()
        }

        // z selects the getter (true) or the setter (false). A local property signature gets
        // UnsupportedCaller. Otherwise the mapped JVM signature decides the caller. Compiled
        // Kotlin accessors are looked up by name and descriptor, field signatures go to
        // createFieldAccessor, and Java method properties and SelectionStateMap signatures use
        // their recorded methods. The result is wrapped by LabelWriter.wrapCaller with the
        // accessor's descriptor.
        @JvmStatic
        fun createPropertyAccessor(i0Var: PropertyAccessorImpl, z: Boolean): Host {
            val g_: Host
            val i0Var2: PropertyAccessorImpl = i0Var
            if (Container.SIGNATURE_CHECKS.isLocalSignature(i0Var2.property().signature)) {
                g_ = UnsupportedCaller.DEFAULT
            } else {
                val rootId = PropertySignatures.ROOT_ID
                val a2: JvmSignature = PropertySignatures.mapPropertySignature(i0Var2.property().descriptor())
                val caller: Host = if (a2 is CompiledPropertySignature) {
                    val k = a2.proto
                    // The accessor record is used only when its flag bit is set: 4 for the getter,
                    // 8 for the setter. Otherwise c is null and no method lookup happens.
                    val c =
                        if (z) { if ((k.flags and 4) == 4) k.getter else null } else if ((k.flags and 8) == 8) k.setter else null
                    var method: Method? = null
                    if (c != null) {
                        val g = i0Var2.property().container
                        val l = a2.nameResolver
                        method = g.findMethodBySignature(l.getString(c.nameIndex), l.getString(c.descIndex))
                    }
                    // Without an accessor method, an internal underlying property of an inline
                    // class is read through that class's unbox method, and any other property
                    // needs a backing Java field. If neither exists, ReflectionUnavailableError is
                    // thrown.
                    if (method == null) {
                        if (InlineClasses.isUnderlyingProperty(i0Var2.property().descriptor()) && i0Var2.property().descriptor().visibility == Visibilities.INTERNAL) {
                            val inlineClass: Class<*>? = LabelWriter.toInlineClass(i0Var2.property().descriptor().containingDeclaration)
                            val v: Method? =
                                if (inlineClass == null) null else LabelWriter.findUnboxMethod(inlineClass, i0Var2.property().descriptor())
                            if (v != null) {
                                if (i0Var.isBound()) AppComponent(v, getBoundReceiver(i0Var2)) else UnboundInlineGetter(
                                    v,
                                    RenderStats.forClass(v.declaringClass)
                                )
                            } else {
                                throw ReflectionUnavailableError(
                                    "Underlying property of inline class " + i0Var2.property() + " should have a field",
                                    1
                                )
                            }
                        } else {
                            val field: Field? = i0Var2.property().javaField.value as Field?
                            if (field != null) {
                                createFieldAccessor(i0Var2, z, field)
                            } else {
                                throw ReflectionUnavailableError(
                                    "No accessors or field is found for property " + i0Var2.property(),
                                    1
                                )
                            }
                        }
                    } else if (!Modifier.isStatic(method.modifiers)) {
                        // A non-static method is called on the coerced receiver when the property
                        // is bound, and through MethodCaller(0) otherwise. The static cases below
                        // use MethodCaller(1) when the STATIC annotation is present and
                        // MethodCaller(2) when it is absent, each with its own bound variant.
                        if (i0Var.isBound()) {
                            SelectionStateMapping(method, getBoundReceiver(i0Var2))
                        } else {
                            MethodCaller(0, method)
                        }
                    } else if (i0Var2.property().descriptor().annotations.hasAnnotation(AnnotationNames.STATIC)) {
                        if (i0Var.isBound()) BoundStaticMethodCaller(method) else MethodCaller(
                            1,
                            method
                        )
                    } else if (i0Var.isBound()) ScreenComponent(method, getBoundReceiver(i0Var2)) else MethodCaller(
                        2,
                        method
                    )
                } else if (a2 is RenderProgress) {
                    createFieldAccessor(i0Var2, z, a2.field)
                } else if (a2 is JavaMethodPropertySignature) {
                    // Only the setter side can throw: asking for a setter of a Java method
                    // property that has none fails, while the getter is taken as it is.
                    val method3: Method =
                        if (z) a2.getter else a2.setter ?: throw ReflectionUnavailableError(
                            "No source found for setter of Java method property: " + a2.getter,
                            1
                        )
                    if (i0Var.isBound()) {
                        SelectionStateMapping(method3, getBoundReceiver(i0Var2))
                    } else {
                        MethodCaller(0, method3)
                    }
                } else if (a2 is SelectionStateMap) {
                    // Same rule for a SelectionStateMap: a missing setter signature throws. The
                    // chosen signature's method must then be found in the container by name and
                    // descriptor, or ReflectionUnavailableError is thrown.
                    val signature =
                        if (z) a2.getterSignature else a2.setterSignature ?: throw ReflectionUnavailableError(
                            "No setter found for property " + i0Var2.property(),
                            1
                        )
                    val method4 = i0Var2.property().container.findMethodBySignature(
                        signature.method.name,
                        signature.method.desc
                    ) ?: throw ReflectionUnavailableError(
                        "No accessor found for property " + i0Var2.property(),
                        1
                    )
                    Modifier.isStatic(method4.modifiers)
                    return if (i0Var.isBound()) SelectionStateMapping(method4, getBoundReceiver(i0Var2)) else MethodCaller(0, method4)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                g_ = LabelWriter.wrapCaller(caller, i0Var2.descriptor(), false)
            }
            return g_
        }

        // Chooses a getter or setter over a backing field. The companion-object test only decides
        // whether a static field is treated statically. Instance fields use the coerced bound
        // receiver when the property is bound, and the nullability flag goes to every setter.
        @JvmStatic
        fun createFieldAccessor(i0Var: PropertyAccessorImpl, z: Boolean, field: Field): Holder {
            val c = i0Var.property().descriptor()
            val container = c.containingDeclaration
            // Fields of a companion object inside a class stay instance-based
            var keepsInstanceField = false
            if (DescriptorKinds.isCompanionObject(container)) {
                val outer = container.containingDeclaration
                // This happens when the outer declaration is neither an interface nor an
                // annotation class, or when a deserialized property's proto reports it as moved
                // from the companion.
                if (!DescriptorKinds.isKind(outer, DeclarationKind.INTERFACE) && !DescriptorKinds.isKind(outer, DeclarationKind.ANNOTATION_CLASS)
                    || c is DeserializedProperty && SignatureChecks.isMovedFromCompanion(c.proto)
                ) {
                    keepsInstanceField = true
                }
            }
            if (!keepsInstanceField && Modifier.isStatic(field.modifiers)) {
                // Static fields marked with the STATIC annotation get separate bound and unbound
                // callers. Without the annotation, bound and unbound properties alike get
                // FieldGetter or FieldSetter with 2.
                if (i0Var.property().descriptor().annotations.hasAnnotation(AnnotationNames.STATIC)) {
                    if (z) {
                        return if (i0Var.isBound()) BoundStaticFieldGetter(field, false) else FieldGetter(field, true, 1)
                    }
                    if (i0Var.isBound()) {
                        val isNonPrimitive = isNonPrimitive(i0Var)
                        return BoundStaticFieldSetter(field, isNonPrimitive, false)
                    }
                    val isNonPrimitive2 = isNonPrimitive(i0Var)
                    return FieldSetter(field, isNonPrimitive2, true, 1)
                }
                if (z) {
                    return FieldGetter(field, false, 2)
                }
                val isNonPrimitive3 = isNonPrimitive(i0Var)
                return FieldSetter(field, isNonPrimitive3, false, 2)
            }
            // Instance fields: a bound property carries its receiver inside BoundFieldGetter or
            // BoundFieldSetter, while an unbound one uses FieldGetter or FieldSetter with 0.
            return if (z) {
                if (i0Var.isBound()) BoundFieldGetter(
                    getBoundReceiver(
                        i0Var
                    ), field
                ) else FieldGetter(field, true, 0)
            } else if (i0Var.isBound()) {
                val isNonPrimitive4 = isNonPrimitive(i0Var)
                BoundFieldSetter(
                    field,
                    isNonPrimitive4,
                    getBoundReceiver(i0Var)
                )
            } else {
                val isNonPrimitive5 = isNonPrimitive(i0Var)
                FieldSetter(field, isNonPrimitive5, true, 0)
            }
        }

        // Parses the whole string as one JSON object. Malformed text, or a top level that is not
        // an object, throws JSONException from org.json.
        @JvmStatic
        fun toJsonObject(str: String): JSONObject {
            return JSONObject(str)
        }
    }
}
