/*
 * Wraps a single untyped delegate object together with an integer kind, and implements many
 * unrelated callback and provider interfaces by casting that delegate to the type each method
 * needs and forwarding to it. The secondary constructors fix the pairing: 5 for X3.m_2 loggers, 25
 * for L1_2 fragment wrappers, 27 for string-key arrays, and 10 for a fresh HashMap. Methods such
 * as B, d and injectFragment also branch on kind. A method called on an instance built with a
 * different delegate type fails its cast with ClassCastException. State lives only in the two
 * constructor fields, apart from the HashMap that copyBoxedValues fills.
 */
package app.di

import androidx.paging.PagedList

import P5.A_2

import kotlinx.coroutines.Dispatchers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.H_2
import androidx.fragment.app.L
import androidx.lifecycle.ViewModelProvider

import analytics.PermissionEventUseCase
import app.ads.ImageLoaderHolder
import app.analytics.AppUtils
import app.analytics2.DialogListener
import app.analytics2.LongPressLogger
import app.analytics2.NoDataEventUseCase
import app.analytics2.OverlayLogger
import app.analytics2.PageEventUseCase
import app.analytics2.PlayLogger
import app.analytics2.ShareConfig
import app.cast.queue.CastQueuePlayer
import app.cast.queue.QueueRepository
import app.label.repository.DeleteLabelsUseCase
import app.label.repository.LabelItemRepository
import com.app.label.repository.LabelRepository
import com.app.label.usecase.AddLabelUseCase
import app.labels.add.AddToLabelEventUseCase
import app.labels.delete.DeleteLabelEventUseCase
import app.media.MediaQueries
import app.share.ShareHelper
import app.ui.GalleryBinding
import app.ui.items.ViewHolderFactory
import detailcomponent.DetailComponent
import layoutmanager.LayoutManagerFactory

import com.app.chromecast.activity.ExpandedControlsActivity
import app.label.model.Label
import com.app.core.model.Item
import com.app.core.model.Type
import com.app.detail.DetailPageFragment
import com.app.gallery.VideoFragment
import com.app.itemslistui.ItemsFragment
import com.app.itemslistui.L0
import com.app.itemslistui.m
import com.app.itemslistui.showAddToPlaylistDialog
import com.app.label.LabelFragment
import com.app.queuedetail.QueueDetailPageActivity
import com.app.settings.SettingsFragment
import com.google.android.gms.internal.ads.QF
import com.google.android.gms.internal.ads.oj
import com.google.android.gms.internal.ads.ro
import com.google.android.gms.internal.cast.K_2
import com.google.android.gms.internal.cast.Q0_2
import com.google.android.gms.internal.cast.c0_2
import com.google.android.gms.internal.cast.q0_2
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import d5.C_2
import d5.D_2

import java.io.IOException
import java.io.StringWriter
import java.lang.ref.WeakReference
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Executor

import org.json.JSONObject

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

/**
 * delegate is the one wrapped object that every method casts to its own expected type. kind
 * selects the branch in B, d and injectFragment. Both are fixed at construction and never
 * reassigned.
 */
class TypedDelegate(@JvmField val delegate: Any?, @JvmField val kind: Int) :
    r8.b_2<Any?>, Z7.a_2, androidx.activity.result.b_2, b6.a_2, ca.q_2<Any?>, ca.b_2<Any?>, o5.m_2,
    Y7.u_2, T5.e_2,
    m.w_2, g5.a_2, D1.b_2, m2.e_2, i4.y_2, e5.k_2,
    k6.f_2 {

    /**
     * client is accepted but not stored. Only the key array is kept, with kind 27, and the non-14
     * branch of B later writes it into the service parcel; p builds one of these for its
     * dictionary-key request.
     */
    constructor(client: j5.q_2, featureKeys: Array<String>) : this(featureKeys, 27)

    /**
     * Kind 10 gets a HashMap, which copyBoxedValues requires. Any other kind gets an ArrayList,
     * which that method would reject with a ClassCastException.
     */
    constructor(kind: Int) : this(
        if (kind == 10) HashMap<Any?, Any?>() else ArrayList<Any?>(),
        kind,
    )

    /**
     * Both context constructors wrap an X3.m_2 built from the context under kind 5; logEvent
     * expects this delegate.
     */
    constructor(context: Context) : this(X3.m_2(context, null), 5)

    constructor(context: Context, applicationId: String?) : this(X3.m_2(context, applicationId), 5)

    constructor(fragmentWrapper: L1_2) : this(fragmentWrapper, 25)

    /**
     * Finishes the wrapped ExpandedControlsActivity whenever this session callback fires. The
     * sibling session callbacks c, f, i, j, s, t, x and y are deliberately empty, so only this one
     * reacts.
     */
    override fun A(session: e5.i_2, error: Int) {
        (delegate as ExpandedControlsActivity).finish()
    }

    /**
     * Sends a parcel to a bound service obtained from client.u(), with the delegate type depending
     * on kind. Kind 14 expects a D_2 delegate, and any other kind expects the String array from
     * the kind-27 constructor.
     */
    override fun B(client: Any?, source: Any?) {
        when (kind) {
            14 -> {
                // Kind 14 makes two calls in order: first transaction 18 carrying the token from
                // D_2.k, then transaction 17 on a fresh, empty parcel. It then completes source
                // with null at once, without waiting for any reply from the service.
                val castClient: q5.e_2 = client as j5.v_2
                val completionSource = source as T5.g_2
                val service: F5.a_2 = castClient.u() as j5.g_2
                val token: C_2 = (delegate as D_2).k
                val parcel = service.D3()
                com.google.android.gms.internal.cast.x_2.d(parcel, token)
                service.Y4(parcel, 18)
                val service2: F5.a_2 = castClient.u() as j5.g_2
                service2.Y4(service2.D3(), 17)
                completionSource.b(null)
            }
            else -> {
                val castClient: q5.e_2 = client as j5.r_2
                val completionSource = source as T5.g_2
                // source is not completed here. It is handed to the j5.p_2 callback written into
                // the parcel, so completion depends on the service calling back. The key array is
                // written after the callback, and that order is part of the parcel layout for
                // transaction 6.
                val callback = j5.p_2(1, completionSource)
                val service: F5.a_2 = castClient.u() as j5.j_2
                val parcel = service.D3()
                com.google.android.gms.internal.cast.x_2.d(parcel, callback)
                parcel.writeStringArray(delegate as Array<String>)
                service.Y4(parcel, 6)
            }
        }
    }

    /**
     * Forwards to the wrapped X3.m_2 only when com.facebook.C_2.a() returns true; otherwise the
     * event is dropped silently and nothing is queued.
     */
    fun logEvent(eventName: String?, parameters: Bundle?) {
        val loggingBehaviors = com.facebook.l_2.a_4
        if (com.facebook.C_2.a()) {
            (delegate as X3.m_2).e(eventName, parameters)
        }
    }

    /**
     * Picks a settings transform by the JSON's "settings_version" and applies it with the delegate
     * as its A_2 argument. A missing key makes getInt throw JSONException. For example, version 3
     * uses R0.i_2(6), while version 2 or 4 logs an error and falls back to Q7.a_2(6).
     */
    fun parseSettings(json: JSONObject): X6.b_2 {
        val version = json.getInt("settings_version")
        val transform: X6.d_2
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            transform = Q7.a_2(6)
        } else {
            transform = R0.i_2(6)
        }
        return transform.e(delegate as A_2, json)
    }

    /**
     * Copies each entry into the wrapped HashMap, normalising values. Null stays null, and boxed
     * Boolean/Byte/Int/Long/Float/Double, String and their object arrays are stored as the same
     * reference. Primitive arrays are converted to new boxed arrays, so IntArray [1, 2] becomes
     * Array<Int> [1, 2]. Any other class, such as Short, Char or a List, throws
     * IllegalArgumentException. Entries already copied are not rolled back, and HashMap iteration
     * order decides which entries those are.
     */
    fun copyBoxedValues(map: HashMap<String, Any?>) {
        for ((key, value1) in map) {
            @Suppress("UNCHECKED_CAST")
            val mapValue = delegate as HashMap<String, Any?>
            if (value1 == null) {
                mapValue[key] = null
                continue
            }
            val type: Class<out Any> = value1.javaClass
            // Exact class equality is used, not isInstance, so only these precise runtime classes
            // pass through unchanged.
            if (type == Boolean::class.javaObjectType ||
                type == Byte::class.javaObjectType ||
                type == Int::class.javaObjectType ||
                type == Long::class.javaObjectType ||
                type == Float::class.javaObjectType ||
                type == Double::class.javaObjectType ||
                type == String::class.java ||
                type == Array<Boolean>::class.java ||
                type == Array<Byte>::class.java ||
                type == Array<Int>::class.java ||
                type == Array<Long>::class.java ||
                type == Array<Float>::class.java ||
                type == Array<Double>::class.java ||
                type == Array<String>::class.java) {
                mapValue[key] = value1
                continue
            }
            val tag = b1.f_2.b
            // primitive arrays are stored as their boxed counterparts
            if (type == BooleanArray::class.java) {
                mapValue[key] = (value1 as BooleanArray).toTypedArray()
                continue
            }
            if (type == ByteArray::class.java) {
                mapValue[key] = (value1 as ByteArray).toTypedArray()
                continue
            }
            if (type == IntArray::class.java) {
                mapValue[key] = (value1 as IntArray).toTypedArray()
                continue
            }
            if (type == LongArray::class.java) {
                mapValue[key] = (value1 as LongArray).toTypedArray()
                continue
            }
            if (type == FloatArray::class.java) {
                mapValue[key] = (value1 as FloatArray).toTypedArray()
                continue
            }
            if (type == DoubleArray::class.java) {
                mapValue[key] = (value1 as DoubleArray).toTypedArray()
                continue
            }
            // Reached only when no accepted class matched; the message names the offending key and
            // its runtime class.
            throw IllegalArgumentException("Key $key has invalid type $type")
        }
    }

    /**
     * Calls g() on each listener in h first, then a() on each callback in i, so every h listener
     * has run before any i callback starts.
     */
    fun notifyListeners() {
        val client = delegate as f5.j_2
        for (listener in client.h) {
            listener.g()
        }
        for (callback in client.i) {
            callback.a()
        }
    }

    /**
     * Passes the menu on to the wrapped g.z_2 whether or not all menus are closing; the flag is
     * ignored.
     */
    override fun a(menu: androidx.appcompat.view.menu.MenuBuilder, allMenusAreClosing: Boolean) {
        val appCompatDelegate = delegate as g.z_2
        appCompatDelegate.s(menu)
    }

    /**
     * Starts the activity through the support Fragment in wrapper field a when it is set,
     * otherwise through the platform Fragment in field b. One of the two must be non-null, or the
     * cast of b fails.
     */
    override fun b(requestCode: Int, intent: Intent) {
        val fragmentWrapper = delegate as L1_2
        val fragment = fragmentWrapper.a as Fragment?
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            (fragmentWrapper.b as android.app.Fragment).startActivityForResult(intent, requestCode)
        }
    }

    override fun c(session: e5.i_2, wasSuspended: Boolean) {
    }

    /**
     * Kind 7 hands the exception to Y7.r_2.f. Every other kind ignores the exception itself and
     * only calls g() on the e8.a_2 delegate.
     */
    override fun d(e: Exception) {
        when (kind) {
            7 -> {
                val source = delegate as Y7.r_2
                source.f(e)
            }
            else -> {
                val target = delegate as e8.a_2
                target.g()
            }
        }
    }

    /**
     * Forwards flow collection straight to the wrapped ca.q_2, so this object behaves as that
     * flow; getValue forwards the same way.
     */
    override fun e(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, continuation: kotlin.coroutines.Continuation<*>): Any? {
        return (delegate as ca.q_2<*>).e(collector, continuation)
    }

    override fun f(session: e5.i_2) {
    }

    /**
     * Builds a fresh encoder from the wrapped builder on each call and writes into a StringWriter.
     * An IOException is swallowed and whatever was written before it is returned. A null argument
     * fails the cast to Any outside the try, so it throws rather than returning.
     */
    fun toJsonString(o: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = delegate as JsonDataEncoderBuilder
            config.build().encode(o as Any, stringWriter)
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Height, width and both layout-param dimensions all come from getCollapsedSize, so the
     * reported box is always square.
     */
    override fun getHeight(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedSize()
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = delegate as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize())
    }

    override fun getValue(): Any? {
        return (delegate as ca.q_2<*>).getValue()
    }

    override fun getWidth(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedSize()
    }

    /**
     * Takes the most recently queued request (pollLast, last in first out) from the fragment
     * manager's queue D and matches it to a fragment by its who key, request.a. The request is
     * consumed even when no fragment has that key, so the result is logged and lost. An empty
     * queue only logs a warning.
     */
    override fun h(o: Any?) {
        val result = o as androidx.activity.result.ActivityResult
        val fragmentManager = delegate as L
        val request = fragmentManager.D.pollLast() as H_2?
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val fragmentStore = fragmentManager.c
        val who = request.a
        val fragment = fragmentStore.j(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
        } else {
            val resultCode = result.resultCode
            // The original request code stored in the queued request (field b) is delivered, not
            // any code carried by the result itself.
            fragment.onActivityResult(request.b, resultCode, result.data)
        }
    }

    override fun i(session: e5.i_2, error: Int) {
    }

    override fun j(session: e5.i_2, sessionId: String?) {
    }

    /**
     * Uses the same support-then-platform fallback as b. The platform branch assumes field b holds
     * an android.app.Fragment.
     */
    override fun k(): Activity? {
        val fragmentWrapper = delegate as L1_2
        val fragment = fragmentWrapper.a as Fragment?
        return if (fragment != null) fragment.activity else (fragmentWrapper.b as android.app.Fragment).activity
    }

    /**
     * Padding on both sides equals getCollapsedPadding, which works out to the smaller of the
     * button's start and end padding.
     */
    override fun l(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    override fun m(): Int {
        return (delegate as ExtendedFloatingActionButton).getCollapsedPadding()
    }

    /**
     * Fills a fragment's fields from an AppComponent2 graph, and kind decides both the target type
     * and how the component is reached. Kind 0 is DetailPageFragment via
     * DetailComponent.appComponent, kind 1 is VideoFragment via GalleryBinding.owner, kind 2 is
     * ItemsFragment via oj.b, and any other kind is SettingsFragment via AppComponent.component.
     * Each provider get() result is cast, so a provider of the wrong type throws
     * ClassCastException during injection.
     */
    fun injectFragment(target: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as DetailPageFragment
                val holder = delegate as DetailComponent
                fragment.player = (holder.appComponent as AppComponent2).playerProvider.get() as CastQueuePlayer
                val component = holder.appComponent as AppComponent2
                component.autoPlayProvider.get() as QueueRepository
                fragment.shareEventUseCase = component.shareConfigProvider.get() as ShareConfig
                fragment.pageEventUseCase = component.settingsProvider.get() as PageEventUseCase
                fragment.analyticsManager = component.adProvider.get() as DeleteLabelEventUseCase
                fragment.cacheManager = component.adConfigProvider.get() as AddToLabelEventUseCase
                fragment.addLabelEventUseCase = component.adLoaderProvider.get() as DialogListener
                fragment.universalEventUseCase = component.analyticsManagerProvider.get() as OverlayLogger
                fragment.longPressEventUseCase = component.longPressProvider.get() as LongPressLogger
                fragment.extraEventUseCase = component.noDataEventProvider.get() as NoDataEventUseCase
                fragment.playEventUseCase = component.playEventProvider.get() as PlayLogger
                fragment.localCacheManager = component.createPreferencesManager()
                fragment.permissionEventUseCase = component.permissionEventProvider.get() as PermissionEventUseCase
                component.viewHolderFactoryProvider.get() as ViewHolderFactory
                fragment.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory = component.layoutManagerFactoryProvider.get() as LayoutManagerFactory
                component.queryFactoryProvider.get() as MediaQueries
            }
            1 -> {
                val fragment = target as VideoFragment
                val holder = delegate as GalleryBinding
                fragment.player = (holder.owner as AppComponent2).playerProvider.get() as CastQueuePlayer
                val component = holder.owner as AppComponent2
                component.autoPlayProvider.get() as QueueRepository
                fragment.shareEventUseCase = component.shareConfigProvider.get() as ShareConfig
                fragment.pageEventUseCase = component.settingsProvider.get() as PageEventUseCase
                fragment.analyticsManager = component.adProvider.get() as DeleteLabelEventUseCase
                fragment.cacheManager = component.adConfigProvider.get() as AddToLabelEventUseCase
                fragment.addLabelEventUseCase = component.adLoaderProvider.get() as DialogListener
                fragment.universalEventUseCase = component.analyticsManagerProvider.get() as OverlayLogger
                fragment.longPressEventUseCase = component.longPressProvider.get() as LongPressLogger
                fragment.extraEventUseCase = component.noDataEventProvider.get() as NoDataEventUseCase
                fragment.playEventUseCase = component.playEventProvider.get() as PlayLogger
                fragment.localCacheManager = component.createPreferencesManager()
                fragment.permissionEventUseCase = component.permissionEventProvider.get() as PermissionEventUseCase
                fragment.viewHolderFactory = component.viewHolderFactoryProvider.get() as ViewHolderFactory
                fragment.queryFactory = component.queryFactoryProvider.get() as MediaQueries
                fragment.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory = component.layoutManagerFactoryProvider.get() as LayoutManagerFactory
                fragment.pagerHelper = component.imageLoaderProvider.get() as ImageLoaderHolder
                val builder = PagedList.Config.Builder()
                builder.setEnablePlaceholders(false)
                builder.setPageSize(8)
                builder.build()
                HashMap<Any?, Any?>()
                LinkedHashSet<Any?>()
            }
            2 -> {
                val fragment = target as ItemsFragment
                val holder = delegate as oj
                fragment.player = (holder.b as AppComponent2).playerProvider.get() as CastQueuePlayer
                val component = holder.b as AppComponent2
                component.autoPlayProvider.get() as QueueRepository
                fragment.shareEventUseCase = component.shareConfigProvider.get() as ShareConfig
                fragment.pageEventUseCase = component.settingsProvider.get() as PageEventUseCase
                fragment.analyticsManager = component.adProvider.get() as DeleteLabelEventUseCase
                fragment.cacheManager = component.adConfigProvider.get() as AddToLabelEventUseCase
                fragment.addLabelEventUseCase = component.adLoaderProvider.get() as DialogListener
                fragment.universalEventUseCase = component.analyticsManagerProvider.get() as OverlayLogger
                fragment.longPressEventUseCase = component.longPressProvider.get() as LongPressLogger
                fragment.extraEventUseCase = component.noDataEventProvider.get() as NoDataEventUseCase
                fragment.playEventUseCase = component.playEventProvider.get() as PlayLogger
                fragment.localCacheManager = component.createPreferencesManager()
                fragment.permissionEventUseCase = component.permissionEventProvider.get() as PermissionEventUseCase
                fragment.viewHolderFactory = component.viewHolderFactoryProvider.get() as ViewHolderFactory
                fragment.queryFactory = component.queryFactoryProvider.get() as MediaQueries
                fragment.viewModelFactory = component.activityScopeProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory = component.layoutManagerFactoryProvider.get() as LayoutManagerFactory
                fragment.interstitialAdManager = component.imageLoaderProvider.get() as ImageLoaderHolder
                fragment.selectionManager = component.deleteLabelsProvider.get() as DeleteLabelsUseCase
                fragment.selectionHelper = component.labelItemRepositoryProvider.get() as LabelItemRepository
                // AddLabelUseCase is built from fragment.selectionHelper, so the assignment on the
                // line above must stay before this one. Otherwise the use case would read an unset
                // property.
                fragment.addLabelUseCase = AddLabelUseCase(fragment.selectionHelper)
                fragment.labelRepository = component.repositoryProvider.get() as LabelRepository
            }
            else -> {
                // The default branch injects only the preferences manager and the overlay logger.
                // Any kind other than 0, 1 or 2 therefore needs a SettingsFragment target and an
                // AppComponent delegate.
                val fragment = target as SettingsFragment
                val holder = delegate as AppComponent
                fragment.localCacheManager = (holder.component as AppComponent2).createPreferencesManager()
                fragment.universalEventUseCase = (holder.component as AppComponent2).analyticsManagerProvider.get() as OverlayLogger
            }
        }
    }

    /**
     * The injection target is decided by the kind given at construction, not by the runtime type
     * of instance.
     */
    override fun n(instance: Any?) = injectFragment(instance)

    fun requestConfig(requestTag: String, activity: Activity, listener: app.ads.ViewCallbacks) {
        // The default settings stand; the fetch and activation answer on the main thread, and the
        // listener is dropped when the activity stops.
        val remoteConfig = delegate as FirebaseRemoteConfig
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, a2.a_2(this, requestTag, listener, 0))
    }

    /**
     * Sets up Cast analytics from the option bundle, and only while the static flag c0_2.j is
     * true. The explicit mode key wins. Without it, the enabled flag gives mode 1 and anything
     * else gives mode 0. Mode 0 with feature usage off returns early, so neither the dictionary
     * request nor the feature tracker is set up.
     */
    override fun p(o: Any?) {
        val castContext = delegate as e5.b_2
        val bundle: Bundle = o as Bundle
        if (c0_2.j) {
            val context = castContext.a
            val castClient = castContext.f
            val sessionManager = castContext.c
            val analyticsOptions = castContext.i
            val castOptions = castContext.g
            val analytics = c0_2(context, castClient, sessionManager, analyticsOptions, castOptions)
            var analyticsMode: Int
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")) {
                analyticsMode = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0)
            } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED")
                && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) {
                analyticsMode = 1
            } else {
                analyticsMode = 0
            }
            var featureUsageEnabled =
                bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false)
            if (analyticsMode == 0) {
                if (!featureUsageEnabled) {
                    return
                }
                analyticsMode = 0
                featureUsageEnabled = true
            }
            val packageName = context.packageName
            val locale = Locale.ROOT
            val prefsName = n7.e_2.c(packageName, ".client_cast_analytics_data")
            // getLong returns 0 for a missing key, so an absent upload-mode flag selects h = 1;
            // any non-zero value selects 2.
            analytics.h = if (bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0L) 1 else 2
            s4.r_2.b(context)
            analytics.g = s4.r_2.a().c(q4.a_2.e).a("CAST_SENDER_SDK", p4.c_2("proto"), K_2.a)
            // The bucket size is overwritten only when the key is present; otherwise analytics.e
            // keeps whatever value the c0_2 constructor gave it.
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                analytics.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")
            }
            val sharedPreferences = context.applicationContext.getSharedPreferences(prefsName, 0)
            // Any non-zero analytics mode asks the Cast client for the two dictionary keys through
            // a kind-27 TypedDelegate, which reaches the non-14 branch of B. On success, ro
            // receives the analytics object, package name, mode and preferences on the main
            // thread.
            if (analyticsMode != 0) {
                val dictionaryKeys = arrayOf(
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                    "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"
                )
                val builder = a6.e_2.b()
                builder.d = TypedDelegate(castClient, dictionaryKeys)
                builder.e = arrayOf<com.google.android.gms.common.Feature>(d5.y_2.c)
                builder.b = false
                builder.c = 8426
                val task = castClient.d(0, builder.a())
                val ro1 = ro(analytics, packageName, analyticsMode, sharedPreferences)
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ro1)
            }
            if (featureUsageEnabled) {
                Preconditions.checkNotNull(sharedPreferences)
                val featureLogger = Q0_2.i
                // The tracker is a process-wide singleton created once under the class lock. Later
                // calls reuse the first instance with its first preferences, analytics and package
                // name, even if different values are passed.
                val tracker = synchronized(Q0_2::class.java) {
                    if (Q0_2.k == null) {
                        Q0_2.k = Q0_2(sharedPreferences, analytics, packageName)
                    }
                    Q0_2.k
                }
                val detectedFeatures = tracker.f
                val preferences = tracker.b
                val storedSdkVersion = preferences.getString("feature_usage_sdk_version", null)
                val storedPackageName = preferences.getString("feature_usage_package_name", null)
                // Both feature sets and the last report time are reset before restoring, so
                // features reloaded below never mix with those from an earlier call.
                detectedFeatures.clear()
                val reportedFeatures = tracker.g
                reportedFeatures.clear()
                tracker.h_2 = 0L
                val sdkVersion = Q0_2.j
                val sameVersion = sdkVersion == storedSdkVersion
                val trackedPackageName = tracker.c
                // Stored state is restored only when both the saved SDK version and the saved
                // package name match the current ones; any mismatch discards it in the else
                // branch.
                if (sameVersion && trackedPackageName == storedPackageName) {
                    tracker.h_2 = preferences.getLong("feature_usage_last_report_time", 0L)
                    val currentTimeMillis = System.currentTimeMillis()
                    val expiredKeys = HashSet<String>()
                    for (key in preferences.all.keys) {
                        if (key.startsWith("feature_usage_timestamp_")) {
                            val timestamp = preferences.getLong(key, 0L)
                            // entries older than 14 days are dropped
                            if (timestamp != 0L && currentTimeMillis - timestamp > 1209600000L) {
                                expiredKeys.add(key)
                                continue
                            }
                            if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                // 41 is the length of both
                                // "feature_usage_timestamp_reported_feature_" and
                                // "feature_usage_timestamp_detected_feature_" (24 + 17
                                // characters), so the substring is the feature name after either
                                // prefix. Reported features also count as detected, while
                                // detected-only keys enter just the detected set. Names Q0_2.b
                                // cannot map are skipped.
                                val feature = Q0_2.b(key.substring(41))
                                if (feature != null) {
                                    reportedFeatures.add(feature)
                                    detectedFeatures.add(feature)
                                }
                                continue
                            }
                            if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                val feature = Q0_2.b(key.substring(41))
                                if (feature != null) {
                                    detectedFeatures.add(feature)
                                }
                            }
                        }
                    }
                    // The expired keys are passed to tracker.c only after the loop, so the
                    // preference map is not changed while its key set is being walked. Runnable d
                    // is then posted through e, and both are checked for null first.
                    tracker.c(expiredKeys)
                    Preconditions.checkNotNull(tracker.e)
                    Preconditions.checkNotNull(tracker.d)
                    tracker.e.post(tracker.d)
                } else {
                    // When the version or package changed, every timestamp key and the last report
                    // time are handed to tracker.c. The current SDK version and package are then
                    // saved, so the next start takes the restore path.
                    val staleKeys = HashSet<String>()
                    for (key in preferences.all.keys) {
                        if (key.startsWith("feature_usage_timestamp_")) {
                            staleKeys.add(key)
                        }
                    }
                    staleKeys.add("feature_usage_last_report_time")
                    tracker.c(staleKeys)
                    preferences.edit().putString("feature_usage_sdk_version", sdkVersion)
                        .putString("feature_usage_package_name", trackedPackageName)
                        .apply()
                }
                // Runs on every call that has feature usage enabled, on both the restore and the
                // reset path.
                Q0_2.a(q0_2.CAST_CONTEXT)
            }
        }
    }

    /**
     * Tells the window callback the menu opened, if a callback exists, and returns true either
     * way.
     */
    override fun q(menu: androidx.appcompat.view.menu.MenuBuilder): Boolean {
        val appCompatDelegate = delegate as g.z_2
        val callback = appCompatDelegate.H.callback
        if (callback != null) {
            callback.onMenuOpened(108, menu)
        }
        return true
    }

    override fun dismissDialog(dialogLabel: app.labels.PlaylistDialogFragment) {
        dialogLabel.dismiss()
    }

    override fun s(session: e5.i_2, error: Int) {
    }

    override fun t(session: e5.i_2, sessionId: String?) {
    }

    /**
     * Dispatches a popup-menu choice for one item on the wrapped ItemsFragment. item must be
     * non-null in every branch, because each uses item!!. After any branch, including the
     * fallback, the interstitial ad step below runs.
     */
    override fun onItemMenuAction(menuItemId: Int, item: Item?, type: Type) {
        val fragment = delegate as ItemsFragment
        when (menuItemId) {
            2131362566 -> {
                ItemsFragment.showEditMovieNameDialog(fragment, item!!)
            }
            2131362125 -> {
                // Requires the fragment to have a current labelItem. The request built from it and
                // the item runs as h2.i_2 in the fragment's scope on Dispatchers.IO, so this
                // method returns before that work finishes.
                val label: Label = fragment.labelItem!!
                val request = p1.a_2.c0(label, item!!)
                val dispatcher = Dispatchers.IO
                val block = h2.i_2(fragment, request, null)
                Z9.x_2.l(fragment.scope, dispatcher, block, 2)
            }
            2131362356 -> {
                fragment.showAddToPlaylistDialog(item!!)
            }
            2131362696 -> {
                val fragmentActivity = fragment.requireActivity()
                val items = arrayListOf(item!!)
                val tracker = fragment.shareConfig()
                val page = Pair("page", "ItemsFragment")
                val from = Pair("from", "Popup Menu")
                val count = Pair("count", "1")
                val filterType = AppUtils.getItemType(item).name
                // For a single item the analytics parameters are, for example, page=ItemsFragment,
                // from=Popup Menu, count=1 and filter_type set to the item type's enum name.
                val parameters = mapOf(page, from, count, Pair("filter_type", filterType))
                ShareHelper.shareItems(fragmentActivity, items, tracker, parameters, false)
            }
            else -> {
                // Unlisted menu ids go to the fragment's generic onItemAction. The queue detail
                // page opens only when L0().m() then reports 0.
                fragment.onItemAction(menuItemId, item!!, AppUtils.getItemType(item), false, null)
                if (fragment.L0().m() == 0) {
                    val intent = Intent(fragment.activity, QueueDetailPageActivity::class.java)
                    // launchingDetail is set before the intent is started, so it is already true when the next
                    // page opens.
                    fragment.launchingDetail = true
                    fragment.startActivity(intent)
                }
            }
        }

        // The ad manager runs after every menu action. If interstitialAdManager was never set, this throws
        // UninitializedPropertyAccessException.
        val adManager = fragment.interstitialAdManager
            ?: throw UninitializedPropertyAccessException("lateinit property interstitialAdManager has not been initialized")
        adManager.showAd(fragment.requireActivity())
    }

    /**
     * Matches the entered name against the fragment's labels, ignoring case and surrounding
     * spaces. With no match, or when labels is null or empty, it creates a new label on
     * Dispatchers.IO. Otherwise it runs H.m_2 on the UI thread. The dialog is dismissed in both
     * cases. A bundle without "Name" throws at the !!.
     */
    override fun onLabelEntered(dialogLabel: app.labels.PlaylistDialogFragment, bundle: Bundle) {
        val nameKey = "Name"
        val string = bundle.getString(nameKey)
        val enteredName = string!!.lowercase().trim()

        val fragment = delegate as LabelFragment
        val list = fragment.labels
        // an existing label with the same name, or any label when a favourites name was entered
        val existing = if (list == null) null else list.firstOrNull { label ->
            val labelName = label.name?.lowercase()?.trim()
            // Entering " Favorites " gives "favorites", which matches whatever label comes first.
            // Entering "Work" matches only a label whose trimmed, lowercased name is "work".
            enteredName == labelName || ((enteredName == "Favourite".lowercase().trim())
                    || (enteredName == "Favourites".lowercase().trim()))
                    || (enteredName == "Favorite".lowercase().trim())
                    || (enteredName == "Favorites".lowercase().trim())
        }
        if (existing == null) {
            val label = Label()
            // The new label keeps the raw bundle string, untrimmed and with its original case, not
            // the normalised enteredName used for matching.
            label.name = bundle.getString(nameKey)!!
            val dispatcher = Dispatchers.IO
            val block = i2.f_2(fragment, label, null)
            Z9.x_2.l(fragment.scope, dispatcher, block, 2)
        } else {
            // activity!! throws if the fragment is no longer attached when a duplicate name is
            // entered.
            val activity = fragment.activity!!
            activity.runOnUiThread(H.m_2(fragment, 13, bundle))
        }
        dialogLabel.dismiss()
    }

    /**
     * Hands the bitmap to the wrapped g5.j_2 together with the fixed argument 3; a null bitmap is
     * passed through unchanged.
     */
    override fun w(bitmap: Bitmap?) {
        (delegate as g5.j_2).e(bitmap, 3)
    }

    override fun x(session: e5.i_2) {
    }

    override fun y(session: e5.i_2, error: Int) {
    }

    /**
     * Compares the short read from the trailer bytes in little-endian order with the low 16 bits
     * of the running checksum in source.i. For example, a checksum value 0x1234ABCD becomes 0xABCD
     * after toInt().toShort(). A mismatch fails the source with IOException. A match resets the
     * checksum and clears h before continuing with holder.c, so the next block starts from a fresh
     * checksum.
     */
    override fun z(o: Any?) {
        val expectedCrc = d8.d_2.m(o as ByteArray, ByteOrder.LITTLE_ENDIAN)
        val holder = delegate as QF
        val actualCrc = (holder.e as d8.d_2).i.value.toInt().toShort()
        val source = holder.e as d8.d_2
        if (actualCrc != expectedCrc) {
            source.f(IOException("CRC mismatch"))
        } else {
            source.i.reset()
            source.h = false
            source.h(holder.c as Y7.p_2)
        }
    }
}

// The collapsed size and padding of the button through its public members (padding and icon size).
private fun ExtendedFloatingActionButton.getCollapsedSize(): Int = minOf(paddingStart, paddingEnd) * 2 + iconSize

/**
 * Since getCollapsedSize is 2 × min(paddingStart, paddingEnd) + iconSize, this is exactly the
 * smaller padding. For example, start 16, end 20 and icon 24 give size 56 and padding (56 − 24) /
 * 2 = 16.
 */
private fun ExtendedFloatingActionButton.getCollapsedPadding(): Int = (getCollapsedSize() - iconSize) / 2
