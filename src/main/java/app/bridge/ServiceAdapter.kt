/*
 * One class implements many unrelated callback interfaces. Each instance gets an integer kind and
 * a payload object from its constructor. Most callbacks cast payload to the one type they need, so
 * calling a callback on an instance built for another purpose fails at the cast. Only inject and
 * build branch on kind; the other methods rely on the payload's runtime type alone. The companion
 * object adds a view-binding check and an ad-loading entry point.
 */
package app.bridge

import accessors.GetterDeclaration
import accessors.ReceiverParameterDeclaration
import accessors.SetterDeclaration
import accessors.ValueParameterDeclaration
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.ads.ImageLoaderHolder
import analytics.PermissionEventUseCase
import app.media.MediaQueries
import app.media2.MediaTaskHolder
import app.ui.items.ViewHolderFactory
import layoutmanager.LayoutManagerFactory
import androidx.profileinstaller.ProfileInstallReceiver
import app.label.model.Label
import app.labels.DialogListenerLabel
import app.labels.LabelDialog
import app.media3.MediaBaseFragment
import cache.KeyLock
import callbacks.ResultConsumer
import com.app.detail.DetailPageFragment
import com.app.music.MusicFragment
import com.app.queuedetail.QueueDetailPageFragment
import com.app.tutorial.TutorialFragment
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.ads.A7_2
import com.google.android.gms.internal.ads.Iu
import com.google.android.gms.internal.ads.c7_2
import com.google.android.gms.internal.ads.wb
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonIOException
import completion.TaskResults
import descriptors.ClassDeclaration
import descriptors.ConstructorDeclaration
import descriptors.DeclarationVisitor
import descriptors.FunctionDeclaration
import descriptors.ModuleDeclaration
import descriptors.PackageFragmentDeclaration
import descriptors.PackageFragmentSource
import descriptors.PackageViewDeclaration
import descriptors.PropertyDeclaration
import descriptors.TypeAliasDeclaration
import descriptors.TypeParameterDeclaration
import deserialization.ClassDataEntry
import deserialization.ClassDataLookup
import deserialized.LoadedPackageFragment
import errors.ReflectionInternalError
import executors.AdExecutors
import app.di.AppComponent2 as AppComponent
import app.inject.MembersInjector
import json.InstanceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.AssetFetcherFactory
import loading.AssetResourceLoader
import loading.LoaderRegistry
import loading.ResourceLoader
import loading.ResourceLoaderFactory
import loading.UriFetcherFactory
import loading.UriResourceLoader
import measurement.EventCallback
import measurement.EventRecorder
import measurement.NetworkRequestHandler
import measurement.RequestCallback
import measurement.ServiceHost
import names.ClassIdentifier
import outcomes.Outcome
import overlay.OverlayEventBridge
import profiling.InstallDiagnostics
import detailcomponent.DetailComponent as QueueScreenComponent
import reflection.DeclarationContainer
import reflection.ReflectedFunction
import reflection.ReflectedMutableProperty0
import reflection.ReflectedMutableProperty1
import reflection.ReflectedMutableProperty2
import reflection.ReflectedProperty0
import reflection.ReflectedProperty1
import reflection.ReflectedProperty2
import relay.OutcomeRelay
import requests.AdRequestSpec
import requests.LoadResultCallback
import app.tasks.DispatchTask as DispatchRunnable
import screens.QueueSheetComponent
import shared.AdsSettings
import app.ui.GalleryBinding as MusicScreenComponent
import app.tasks.DispatchTask
import support.InstanceProvider
import tasks.CanceledListener
import tasks.FailureListener
import tasks.SuccessListener
import tasks.TaskContinuation
import tasks.TaskResult
import tutorial.TutorialScreenComponent
import util.CommonUtils
import checks.Checks
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.EnumSet
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour and [payload]
 * holds the object the selected behaviour works on.
 */
class ServiceAdapter : TaskContinuation, InstanceFactory, ClassDataLookup, InstallDiagnostics, ResultConsumer,
    InstanceProvider, ResourceLoaderFactory, AssetFetcherFactory, UriFetcherFactory, RequestCallback, EventCallback,
    DeclarationVisitor, DialogListenerLabel, SuccessListener, FailureListener, CanceledListener, MembersInjector {
    /**
     * Set once in a constructor. The dedicated constructors use 15, 17, 18 and 20. inject reads
     * 26, 27 and 28 and sends every other value to its default branch, and build compares it with
     * 11.
     */
    @JvmField
    val kind: Int
    /**
     * Public and mutable, so callers may replace it after construction. Every reader casts it
     * without checking, so its runtime type must match what the called method expects.
     */
    @JvmField
    var payload: Any? = null

    /**
     * The flag is ignored and payload stays null, so any method that casts payload to a non-null
     * type fails until it is assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Returns the original task unless the task failed without being cancelled and the error is an
     * ApiException with a handled status code. Such codes either retry through the payload
     * client's fallbackClient or are replaced by a failed task with a readable message. Other
     * failures pass through unchanged.
     */
    override fun then(task: TaskResult): Any? {
        var result = task
        // The cast runs before the success check, so payload must be a client even when the task
        // succeeded.
        val client = payload as AppSetIdClient
        if (!result.isSuccessful && !result.canceled) {
            val error = result.exception
            if (error is ApiException) {
                val code = error.statusCode
                // For example, code 17 skips this branch and triggers the fallback request, while
                // code 15 enters it and becomes a timeout failure; a code such as 10 enters it and
                // leaves the result unchanged.
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    if (code == 43000) {
                        result = TaskResults.failed(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    } else if (code == 15) {
                        result = TaskResults.failed(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    result = (client.fallbackClient as AppSetIdClient).requestAppSetIdInfo()
                }
            }
        }
        return result
    }

    /**
     * Declaration kinds with no reflected counterpart yield null rather than throwing; the same
     * holds for type parameters, value parameters, type aliases, modules, package views, classes
     * and receiver parameters.
     */
    override fun visitPackageFragment(descriptor: PackageFragmentDeclaration, o: Any?): Any? = null

    /**
     * Builds an empty EnumSet for the Gson type held in payload. For example, EnumSet<Color> gives
     * EnumSet.noneOf(Color.class), while a raw type or a wildcard or type-variable argument throws
     * JsonIOException.
     */
    override fun construct(): Any? {
        val type = payload as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // The cast only satisfies the enum bound of noneOf; at runtime the element class is
        // whatever the type argument named.
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Success, failure and cancellation all count the payload latch down, so a thread waiting on
     * it wakes whatever the outcome. The kind 23 constructor supplies a latch of count 1.
     */
    override fun onFailure(e: Exception) {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Getters, setters and constructors are reflected the same way as ordinary functions.
     */
    override fun visitGetter(descriptor: GetterDeclaration, o: Any?): Any? =
        visitFunction(descriptor, o)

    /**
     * Takes an idle lock from the payload deque while holding the deque's monitor, or creates one
     * when the pool is empty. Locks handed back through offer are reused here.
     */
    fun obtain(): KeyLock {
        @Suppress("UNCHECKED_CAST")
        val pool = payload as ArrayDeque<KeyLock>
        val lock = synchronized(pool) { pool.poll() }
        return lock ?: KeyLock()
    }

    /**
     * For example, with 10 locks already pooled, an 11th returned lock is discarded and left to
     * the garbage collector.
     */
    fun offer(lock: KeyLock) {
        @Suppress("UNCHECKED_CAST")
        val pool = payload as ArrayDeque<KeyLock>
        synchronized(pool) {
            // Keep at most 10 idle locks.
            if (pool.size < 10) {
                pool.offer(lock)
            }
        }
    }

    /**
     * Turns the overlay status code in iu.a into a named event on the bridge held in payload. A
     * non-empty iu.b becomes the session id unless the c7_2.za settings flag is true. Codes that
     * match no branch only update the id.
     */
    fun handleOverlayEvent(iu: Iu) {
        val c = payload as OverlayEventBridge;
        val str = iu.a;
        val id = iu.b;
        // The id is stored before the code is handled, so an 8157 event that carries an id still
        // ends with the session id cleared.
        if (!TextUtils.isEmpty(id) && !(AdsSettings.instance.flags.read(c7_2.za) as Boolean)) {
            c.overlaySessionId = id;
        }

        when (str) {
            8152 -> {
                c.emitEvent("onLMDOverlayOpened", HashMap<String, String>())
            }
            8153 -> {
                c.emitEvent("onLMDOverlayClicked", HashMap<String, String>())
            }
            8155 -> {
                c.emitEvent("onLMDOverlayClose", HashMap<String, String>())
            }
            8157 -> {
                c.overlaySessionId = null;
                c.overlayHandle = null;
                c.overlayActive = false;
            }
            // For example, code 8161 emits onLMDOverlayFailedToOpen with error mapped to the
            // string 8161.
            8160, 8161, 8162 -> {
                var map = HashMap<String, String>();
                map.put("error", str.toString());
                c.emitEvent("onLMDOverlayFailedToOpen", map);
            }
        }
    }

    /**
     * A null payload raises IllegalStateException rather than a cast failure; otherwise the call
     * is forwarded to the provider in payload.
     */
    override fun get(): Any? {
        val delegate = payload as InstanceProvider? ?: throw IllegalStateException()
        return delegate.get()
    }

    override fun visitTypeParameter(u: TypeParameterDeclaration, o: Any?): Any? = null

    /**
     * Maps a profile install result code to its name and logs it, then stores the code on the
     * receiver held in payload. Unlisted codes such as 9 log an empty message.
     */
    override fun onResultReceived(i: Int, a: Serializable?) {
        val b = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with a as the throwable; every other code is
        // logged at debug level.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", b)
        } else {
            // a must be null or a Throwable here, or the cast fails before anything is logged.
            Log.e("ProfileInstaller", b, a as Throwable?)
        }
        (payload as ProfileInstallReceiver).resultCode = i
    }

    override fun visitValueParameter(u: ValueParameterDeclaration, o: Any?): Any? = null

    /**
     * Chooses a reflected property class from mutability and receiver count. For example, a val
     * with a dispatch receiver and no extension receiver counts 1 and yields ReflectedProperty1
     * bound to the payload container.
     */
    override fun visitProperty(descriptor: PropertyDeclaration, o: Any?): Any? {
        val count = (if (descriptor.dispatchReceiver() != null) 1 else 0) +
            (if (descriptor.extensionReceiver() != null) 1 else 0)
        val z = descriptor.isVar()
        val d = payload as DeclarationContainer
        if (z) {
            when (count) {
                0 -> return ReflectedMutableProperty0(d, descriptor)
                1 -> return ReflectedMutableProperty1(d, descriptor)
                2 -> return ReflectedMutableProperty2(d, descriptor)
            }
        } else {
            when (count) {
                0 -> return ReflectedProperty0(d, descriptor)
                1 -> return ReflectedProperty1(d, descriptor)
                2 -> return ReflectedProperty2(d, descriptor)
            }
        }
        throw ReflectionInternalError("Unsupported property: $descriptor", 1)
    }

    override fun onCanceled() {
        (payload as CountDownLatch).countDown()
    }

    /**
     * Accepts only calls with an empty first argument and records them as an auto-origin _err
     * event with the bundle and the current time. A non-empty v throws, and the payload cast
     * happens even on that path.
     */
    override fun onEvent(v: String?, s: String?, b: Bundle?) {
        val empty = TextUtils.isEmpty(v)
        val recorder = payload as EventRecorder
        if (!empty) {
            throw IllegalStateException("Unexpected call on client side")
        }
        recorder.logEvent("auto", "_err", b, true, true, System.currentTimeMillis())
    }

    override fun visitSetter(j: SetterDeclaration, o: Any?): Any? =
        visitFunction(j, o)

    /**
     * Passes the status, error and body to the handler in payload with true as the first argument;
     * the URL and response headers are not forwarded.
     */
    override fun onRequestFinished(v: String?, i: Int, e: IOException?, responseBody: ByteArray?,
                                   responseHeaders: Map<*, *>?
    ) {
        (payload as NetworkRequestHandler).handleResponse(true, i, e, responseBody)
    }

    /**
     * Searches the package fragments of b's package and returns the first class data found by a
     * LoadedPackageFragment. Fragments of other types are skipped, and null means nothing matched.
     */
    override fun findClassData(b: ClassIdentifier): ClassDataEntry? {
        val c = CommonUtils.packageFragments(payload as PackageFragmentSource, b.packageName)
        for (expressionElement in c) {
            if (expressionElement is LoadedPackageFragment) {
                val resolvedExpression = expressionElement.classDataLookup.findClassData(b)
                if (resolvedExpression != null) {
                    return resolvedExpression
                }
            }
        }
        return null
    }

    override fun consume(v: Outcome) {
        (payload as OutcomeRelay).deliver(v)
    }

    override fun visitConstructor(j: ConstructorDeclaration, o: Any?): Any? =
        visitFunction(j, o)

    /**
     * Opens local URIs as file descriptors through the ContentResolver held in payload.
     */
    override fun buildUriFetcher(v: Uri): DataFetcher<*> =
        com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(payload as ContentResolver, v)

    override fun visitTypeAlias(t: TypeAliasDeclaration, o: Any?): Any? = null

    /**
     * Fills a fragment's fields from the app component reached through payload, with kind choosing
     * the fragment and component types. Each branch calls injectBaseFragment before setting
     * screen-specific fields.
     */
    override fun inject(o: Any) {
        when (kind) {
            26 -> {
                val fragment = o as QueueDetailPageFragment
                val builder = payload as QueueScreenComponent
                val app = builder.appComponent as AppComponent
                app.injectBaseFragment(fragment)
                fragment.viewModelFactory = app.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory = app.layoutManagerFactoryProvider.get() as LayoutManagerFactory
            }

            27 -> {
                val fragment = o as MusicFragment
                val builder = payload as MusicScreenComponent
                val app = builder.appComponent as AppComponent
                app.injectBaseFragment(fragment)
                fragment.permissionEventUseCase = app.permissionEventProvider.get() as PermissionEventUseCase
                fragment.viewHolderFactory = app.viewHolderFactoryProvider.get() as ViewHolderFactory
                fragment.queryFactory = app.mediaQueriesProvider.get() as MediaQueries
                fragment.preferenceStore = app.createMediaTaskHolder() as MediaTaskHolder
                fragment.viewModelFactory = app.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory = app.layoutManagerFactoryProvider.get() as LayoutManagerFactory
                // Only this branch gets the ad holder.
                fragment.adapterFactory = app.imageLoaderHolderProvider.get() as ImageLoaderHolder
            }

            // Sets the same fields as kind 26, but the component comes from a QueueSheetComponent.
            28 -> {
                val fragment = o as QueueDetailPageFragment
                val builder = payload as QueueSheetComponent
                val app = builder.appComponent as AppComponent
                app.injectBaseFragment(fragment)
                fragment.viewModelFactory = app.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory = app.layoutManagerFactoryProvider.get() as LayoutManagerFactory
            }

            else -> {
                // The default branch sets only base fields.
                val fragment: MediaBaseFragment = o as TutorialFragment
                val builder = payload as TutorialScreenComponent
                val app = builder.appComponent as AppComponent
                app.injectBaseFragment(fragment)
            }
        }

    }

    override fun visitModule(z: ModuleDeclaration, o: Any?): Any? = null

    override fun onSuccess(o: Any?) {
        (payload as CountDownLatch).countDown()
    }

    override fun visitPackageView(j: PackageViewDeclaration, o: Any?): Any? = null

    /**
     * Dismisses with both flags false, the same call onConfirm makes after handling the input.
     */
    override fun onCancel(g: LabelDialog) {
        g.dismissInternal(false, false);
    }

    override fun onCompressedProfileDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Does not use payload; the asset manager and path come from the caller.
     */
    override fun buildAssetFetcher(v: AssetManager, s: String): DataFetcher<*> =
        com.bumptech.glide.load.data.StreamAssetPathFetcher(v, s)

    override fun visitClass(e: ClassDeclaration, o: Any?): Any? = null

    /**
     * Adds a label from the dialog's Name entry unless one with the same normalized name already
     * exists. For example, the input " Work " matches an existing "work" and goes to the UI-thread
     * task instead of creating a label.
     */
    override fun onConfirm(g: LabelDialog, bundle: Bundle) {
        // Name must be present in the bundle; a missing key throws NullPointerException.
        val target = bundle.getString("Name")!!.lowercase(Locale.getDefault()).trim()
        val fragment = payload as DetailPageFragment
        // Look for a label whose name matches ignoring case and surrounding spaces.
        val existing = fragment.labelViewModel.labels.value?.firstOrNull {
            it.name?.lowercase(Locale.getDefault())?.trim() == target
        }
        if (existing == null) {
            val label = Label()
            // The stored name is the raw entry, not the trimmed lowercase form used for matching.
            label.name = bundle.getString("Name")!!
            // Adding runs on the IO dispatcher. The dismiss and reload below run right away,
            // without waiting for it; labels are reloaded again once it ends.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.labelViewModel.saveLabel(label, false)
                fragment.labelViewModel.loadLabels()
            }
        } else {
            // The fragment must be attached to an activity; the matching case hands the fragment
            // and bundle to a task with code 7 on the UI thread.
            fragment.activity!!.runOnUiThread(DispatchRunnable(fragment, 7, bundle))
        }
        g.dismissInternal(false, false)
        fragment.labelViewModel.loadLabels()
    }

    /**
     * Needs a DeclarationContainer payload, as set by the kind 18 constructor.
     */
    override fun visitFunction(u: FunctionDeclaration, o: Any?): Any? {
        return ReflectedFunction(payload as DeclarationContainer, u)
    }

    /**
     * Kind 11 yields an asset loader over the AssetManager in payload, and every other kind yields
     * a URI loader. Both loaders receive this adapter as their fetcher factory.
     */
    override fun build(a: LoaderRegistry): ResourceLoader =
        when (kind) {
            11 -> AssetResourceLoader(payload as AssetManager, 0, this)
            else -> UriResourceLoader(this)
        }

    override fun visitReceiverParameter(s: ReceiverParameterDeclaration, o: Any?): Any? = null

    constructor(container: DeclarationContainer) {
        kind = 18
        payload = container
    }

    /**
     * The caller supplies both payload and kind, so the pair must suit the methods that will later
     * be called.
     */
    constructor(v: Any?, kind: Int) {
        this.kind = kind
        payload = v
    }

    /**
     * Rejects a null host through Checks before storing it.
     */
    constructor(host: ServiceHost) {
        kind = 15
        Checks.checkNotNull(host)
        payload = host
    }

    /**
     * The url is not stored.
     */
    constructor(handler: NetworkRequestHandler, url: String?) {
        kind = 17
        payload = handler
    }

    /**
     * The layout is not kept; payload is the button that buttonDeviceDiscoverySkip returns.
     */
    constructor(layout: ConstraintLayout, button: MaterialButton) {
        kind = 20
        payload = button
    }

    // The device discovery binding's (kind 20) skip button.
    val buttonDeviceDiscoverySkip: MaterialButton
        get() = payload as MaterialButton

    /**
     * Chooses an empty container by kind: 14 gives a SparseArray, 23 a latch of count 1, 24 a
     * HashSet, and any other kind an ArrayDeque, the form obtain and offer use as a lock pool.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> payload = SparseArray<Any>()
            23 -> payload = CountDownLatch(1)
            24 -> payload = HashSet<Any>()
            else -> payload = ArrayDeque<Any>()
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): ServiceAdapter {
            // Checks the four required child views in order, keeping the id under test so the
            // exception names the first one missing. When all four exist, it wraps the root layout
            // with kind 21.
            var id = 2131362527
            if (CommonUtils.findChildViewById<ImageView>(view, 2131362527) != null) {
                id = 2131362528
                if (CommonUtils.findChildViewById<TextView>(view, 2131362528) != null) {
                    id = 2131362529
                    if (CommonUtils.findChildViewById<TextView>(view, 2131362529) != null) {
                        id = 2131362540
                        if (CommonUtils.findChildViewById<MaterialButton>(view, 2131362540) != null) {
                            return ServiceAdapter(view as ConstraintLayout, 21)
                        }
                    }
                }
            }
            // Resolves the missing id to its resource name for the error message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        fun loadAd(v: Context, a: AdRequestSpec, b: LoadResultCallback) {
            c7_2.a(v);
            if (A7_2.j.t() as Boolean) {
                val flag = c7_2.ia
                if (AdsSettings.instance.flags.read(flag) as Boolean) {
                    AdExecutors.background.execute(DispatchTask(v, a, b, 18));
                    return
                }
            }
            wb(v, a.internalRequest).e(b);
        }
    }
}
