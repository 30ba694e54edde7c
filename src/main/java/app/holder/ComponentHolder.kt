/*
 * Bundles many unrelated callbacks into one class whose behavior depends on the object held in
 * target and, for a few methods, on the kind code. Each constructor fills target with one specific
 * object, such as a Paint, a ByteBuffer, a content provider client, a sign-in storage or an ad
 * request builder. Each interface method casts target back to the type it expects, so a method
 * works only on a holder built with the matching target; any other target fails with
 * ClassCastException. injectFields and createFactory also branch on kind. The companion keeps a
 * lazily created singleton over the sign-in storage and a view check that builds a kind-20 holder.
 */
package app.holder

import settings.Owner

import selection.SelectionStateMap

import app.ui.AdRequestBuilder
import app.ui.GalleryBinding

import capture.CanvasPool
import capture.Holder
import capture.ViewDrawTask
import capture.ViewScanTask

import types.KotlinType

import loader.FetcherFactory
import loader.LoaderCache
import loader.LoaderFactory
import loader.LoaderRegistry
import loader.LocalUriLoader
import loader.PassThroughLoader
import loader.ResourceUriLoader
import loader.ScreenComponent

import measurement.RequestCallback
import measurement.UploadHandler

import crashlytics.CrashHandler
import crashlytics.CrashReportTask
import crashlytics.TaskAwaiter

import app.di.AppComponent2 as AppComponent

import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.GestureDetector
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.app.R
import com.app.chromecast.service.ChromeCastService
import com.app.gallery.ImageFragment
import com.app.splash.SplashFragment
import com.facebook.login.widget.LoginButton
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.Ee
import com.google.android.gms.internal.ads.Ix
import com.google.android.gms.internal.ads.LC
import com.google.android.gms.internal.ads.Yi
import com.google.android.gms.internal.ads.mx
import com.google.android.gms.internal.ads.rt
import com.google.android.gms.internal.ads.y4_2

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.EnumMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.internal.r_2

import visitors.ArgumentVisitor
import visitors.ClassAnnotationVisitor

import inject.FieldInjector
import provider.ContentQuery
import eventlog.EventReceiver
import cachekey.CacheKeyWriter
import encoding.BarcodeEncoder
import tasks.TaskContinuation
import tasks.TaskHandle
import construct.InstanceFactory
import graph.NeighborProvider

import app.analytics.ImageLoader
import reflect.ReflectionHelper
import descriptors.ClassTypeDescriptor
import descriptors.TypeDescriptor
import builtins.ClassMapper
import names.ClassIdentifier
import annotation.AnnotationHolder
import jvmnames.AnnotationNames
import session.SessionState
import adload.AdResult
import adview.BannerController
import app.analytics.ConversionEventSender
import threading.Latch
import threading.MainThread
import draw.DrawScheduler
import barcode.BarcodeMatrix
import barcode.oned.Ean13Encoder
import formats.FormatNames
import app.render.model.WindowSnapshot
import app.render.model.ViewSnapshot
import app.render.model.Frame
import app.analytics2.ShareConfig
import app.analytics2.PageEventUseCase
import app.analytics2.OverlayLogger
import app.analytics2.LongPressLogger
import app.analytics2.NoDataEventUseCase
import app.analytics2.PlayLogger
import app.analytics2.DialogListener
import app.events.ImageTimePreferences
import analytics.PermissionEventUseCase
import app.cast.queue.CastQueuePlayer
import app.cast.queue.QueueRepository
import app.cast.queue.PlayerState
import app.pager.QueueItemFragment
import app.labels.delete.DeleteLabelEventUseCase
import app.labels.add.AddToLabelEventUseCase
import app.ui.items.ViewHolderFactory
import app.media.MediaQueries
import layoutmanager.LayoutManagerFactory
import app.ads.ImageLoaderHolder
import detailcomponent.DetailComponent as QueueScreenComponent
import app.queuedetail.QueueDetailHolder as PagerComponent
import app.starter.NoImagesBinding
import app.media3.MediaBaseFragment as BaseFragment
import util.ViewBindingUtils
import events.EventDispatcher
import events.EventTypeMapping
import events.FrameFilter
import enums.EnumUtils
import input.InputEvent

/**
 * Each instance carries only kind and target. Methods that touch shared objects lock those objects
 * rather than this holder; clearStorage is the one method that also synchronizes on the holder
 * itself.
 */
class ComponentHolder : SelectionStateMap, FieldInjector, Holder, Ee, ContentQuery, LoaderFactory, FetcherFactory,
    EventReceiver, RequestCallback, CacheKeyWriter, ClassAnnotationVisitor, BarcodeEncoder, mx, TaskContinuation,
    InstanceFactory, NeighborProvider {
    /**
     * Chooses the branch in the int constructor, injectFields and createFactory, and is ignored
     * elsewhere. It is fixed at construction, so a holder's role never changes.
     */
    @JvmField
    val kind: Int

    /**
     * The one collaborator that every method casts to its own expected type. It can be null: kind
     * 5 leaves it unset, and the Uri constructor may store a null client, which close and
     * queryProvider check for.
     */
    @JvmField
    var target: Any? = null

    /**
     * Wraps an already built target under an explicit kind, as bind does with a RelativeLayout and
     * kind 20. Nothing here checks that the target suits the kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 0 holder over the sign-in storage for this context. Loading the account and the options
     * here means callers see stored data without a separate load step. getInstance runs this once
     * per process.
     */
    constructor(context: Context) {
        this.kind = 0
        val storage = SignInStorage.getInstance(context)
        this.target = storage
        storage.loadAccount()
        storage.loadOptions()
    }

    /**
     * Builds the target from the kind alone. Any kind not listed, 0 included, falls through to the
     * ad request builder branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Returns with target still null, so any method that casts target fails on a kind-5
            // holder.
            5 -> return
            7 -> {
                val paint = Paint()
                this.target = paint
                // DST_OVER draws new pixels behind the existing destination, so anything painted
                // with this paint shows only where the destination is transparent.
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OVER))
            }

            9 -> {
                this.target = ConcurrentHashMap<Any?, Any?>()
                AtomicInteger(0)
            }

            11 -> {
                this.target = LoaderCache(1, 500L)
            }

            17 -> {
                // Eight bytes hold exactly one long, which is what updateDigest writes on each
                // call.
                this.target = ByteBuffer.allocate(8)
            }

            21 -> {
                // This encoder is the target that encodeUpcA delegates to.
                this.target = Ean13Encoder(0)
            }

            else -> {
                // Registers one fixed test device id on the builder. applyAdExtras may later
                // remove that same id.
                val builder = AdRequestBuilder()
                this.target = builder
                builder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
        }
    }

    /**
     * Kind 16 wraps a GestureDetector. Passing a null handler makes the detector bind to the
     * calling thread's Looper, so this must run on a thread that has one.
     */
    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        this.kind = 16
        this.target = GestureDetector(context, listener, null)
    }

    /**
     * Kind 10 acquires an unstable provider client for the uri's authority. The client is null
     * when no provider matches. It must be released through close.
     */
    constructor(context: Context, uri: Uri) {
        this.kind = 10
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri)
    }

    /**
     * Copies the target collection into a new list and returns an already completed task holding
     * that list, so later changes to the source collection do not reach the result. The incoming
     * task result is not read.
     */
    override fun then(task: tasks.TaskResult): Any? {
        val arrayList = ArrayList<Any?>()
        arrayList.addAll(this.target as Collection<Any?>)
        return com.google.android.gms.tasks.Tasks.forResult(arrayList)
    }

    /**
     * Calls the target's no-arg constructor reflectively and rewraps each failure as a
     * RuntimeException. For InvocationTargetException the cause is attached instead of the
     * wrapper, so the stack trace points at what the constructor itself threw.
     */
    override fun newInstance(): Any? {
        val constructor = this.target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            val stringBuilder1 = StringBuilder()
            stringBuilder1.append("Failed to invoke constructor '")
            stringBuilder1.append(ReflectionHelper.constructorToString(constructor))
            stringBuilder1.append("' with no args")
            throw RuntimeException(stringBuilder1.toString(), e)
        } catch (e: InvocationTargetException) {
            val stringBuilder2 = StringBuilder()
            stringBuilder2.append("Failed to invoke constructor '")
            stringBuilder2.append(ReflectionHelper.constructorToString(constructor))
            stringBuilder2.append("' with no args")
            throw RuntimeException(stringBuilder2.toString(), e.cause)
        } catch (e: IllegalAccessException) {
            val appUtils = ReflectionHelper.accessor
            throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
        }
    }

    /**
     * Fills the whole bitmap with opaque black (-16777216 is 0xFF000000 as a signed int). The
     * surface view argument is not used.
     */
    override fun eraseBitmap(view: SurfaceView, bitmap: Bitmap) {
        bitmap.eraseColor(-16777216)
    }

    /**
     * Walks the direct supertypes of the class descriptor. For each supertype whose declaration is
     * a class, it adds the mapper's replacement, or the class itself when the mapper returns null.
     * Supertypes with no class declaration are dropped, so the result can be shorter than the
     * supertype list.
     */
    override fun findSuperclasses(node: Any?): Iterable<*> {
        val descriptor: TypeDescriptor = node as ClassTypeDescriptor
        val mapper = this.target as ClassMapper
        val supertypes = descriptor.getTypeConstructor().getSupertypes()
        val arrayList = ArrayList<Any?>()
        for (kotlinType in supertypes as Iterable<KotlinType>) {
            val classifier = kotlinType.getConstructor().getDeclarationDescriptor()
            val original = classifier?.getOriginal()
            var mapped: ClassTypeDescriptor? = null
            val classDescriptor = original as? ClassTypeDescriptor
            if (classDescriptor != null) {
                mapped = mapper.mapClass(classDescriptor) ?: classDescriptor
            }
            if (mapped != null) {
                arrayList.add(mapped)
            }
        }
        return arrayList
    }

    /**
     * Returns null for every class, so no argument visitor is ever supplied. The only effect is
     * setting a on the target when the id equals the metadata class id.
     */
    override fun handleClass(classId: ClassIdentifier, source: AnnotationHolder?): ArgumentVisitor? {
        if (classId == AnnotationNames.metadataClassId) {
            (this.target as r_2).a = true
        }
        return null
    }

    /**
     * Releases the client acquired by the Uri constructor, and does nothing when none was
     * acquired. Call it only after the last queryProvider call on this holder.
     */
    override fun close() {
        val client = this.target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * Feeds the key bytes, then the eight big-endian bytes of the Long value, into the digest; for
     * example, value 1L adds 00 00 00 00 00 00 00 01 after the key. Every call shares the one
     * buffer, so the buffer is locked and rewound to position 0 first. Without the rewind, a
     * second putLong would start at position 8 and overflow.
     */
    override fun updateDigest(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        // value must be a Long; any other type throws ClassCastException here.
        val time = value as Long
        digest.update(keyBytes)
        (this.target as ByteBuffer)
            .let { byteBuffer ->
                synchronized(byteBuffer) {
                    byteBuffer.position(0)
                    digest.update(byteBuffer.putLong(time).array())
                }
            }
    }

    override fun onReset() {
    }

    /**
     * Publishes the session state through the shared AtomicReference, so other threads reading it
     * see the latest value. null is stored as given.
     */
    override fun setResult(result: SessionState?) {
        (this.target as AtomicReference<SessionState?>).set(result)
    }

    /**
     * Runs the query with the fixed selection "query = ?", so selectionArgs should hold exactly
     * one value to bind. It returns null both when no client was acquired and when the provider
     * throws RemoteException, so callers see the same null in both cases.
     */
    override fun queryProvider(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = this.target as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    /**
     * Passes every argument unchanged to the upload handler held in target.
     */
    override fun onRequestFinished(appId: String?, status: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?) {
        (this.target as UploadHandler).onUploadComplete(appId, status, error, response, headers)
    }

    /**
     * Wraps the ad result and hands it to the target callback while holding the callback's
     * monitor. w takes the same monitor, so success and failure deliveries to one callback never
     * interleave.
     */
    override fun i(result: Any?) {
        val ad = result as AdResult
        val callback: LC = this.target as Yi
        synchronized(callback) {
            val wrapped = y4_2(ad, 24)
            callback.u1(wrapped)
        }
    }

    /**
     * Forwards the bundle, which may be null, to the conversion sender with the fixed strings
     * "clx" and "_ae".
     */
    override fun logAdEvent(params: Bundle?) {
        (this.target as ConversionEventSender)
            .logEvent("clx", "_ae", params)
    }

    /**
     * Clears the bitmap to transparent and draws through a pooled canvas bound to it. ViewScanTask
     * runs synchronously on the main thread. Only if it sets a on the r_2 holder is a ViewDrawTask
     * posted for the view, and this thread then blocks on the latch until that task releases it.
     * The canvas goes back to the pool only after that wait, so the posted task can still use it.
     */
    override fun drawViewToBitmap(view: View, window: WindowSnapshot, viewSnapshot: ViewSnapshot, bitmap: Bitmap) {
        bitmap.eraseColor(0)
        val canvas = CanvasPool.obtain()
        canvas.setBitmap(bitmap)
        val hasSurfaceViews = r_2()
        MainThread.runSync(ViewScanTask(hasSurfaceViews, view, canvas, 0))
        if (hasSurfaceViews.a) {
            val latch = Latch(0)
            DrawScheduler.post(view, ViewDrawTask(window, latch, canvas, this, 0))
            latch.await()
        }
        CanvasPool.release(canvas)
    }

    /**
     * Builds Glide's local-uri stream fetcher over the target ContentResolver. No data is read
     * until the fetcher is asked to load.
     */
    override fun createDataFetcher(uri: Uri): com.bumptech.glide.load.data.DataFetcher<*> {
        return com.bumptech.glide.load.data.StreamLocalUriFetcher(this.target as ContentResolver, uri)
    }

    /**
     * UPC-A is encoded as EAN-13 with a leading zero. For example, contents "012345678905" becomes
     * "0012345678905" before the EAN-13 encoder is called with format 8. Any format other than 15
     * is rejected before anything is built.
     */
    override fun encodeUpcA(contents: String?, format: Int, hints: EnumMap<*, *>?): BarcodeMatrix? {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + FormatNames.describe(format))
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append("0")
        stringBuilder.append(contents.toString())
        return (this.target as Ean13Encoder).encode(stringBuilder.toString(), 8, hints)
    }

    /**
     * Fills a fragment's fields from the app component's providers, branching on kind. Kinds 28
     * and 26 inject a QueueItemFragment from two different component types, 27 injects an
     * ImageFragment, and any other kind injects a SplashFragment. get() is called once for each
     * field, so whether instances are shared depends on each provider.
     */
    override fun injectFields(injectee: Any?) {
        when (this.kind) {
            28 -> {
                val fragment = injectee as QueueItemFragment
                val component = this.target as PagerComponent
                fragment.player = (component.appComponent as AppComponent).castQueuePlayerProvider.get() as CastQueuePlayer
                val appComponent = component.appComponent as AppComponent
                val queueRepository = appComponent.queueRepositoryProvider.get() as QueueRepository
                fragment.shareEventUseCase = appComponent.shareEventUseCaseProvider.get() as ShareConfig
                fragment.pageEventUseCase = appComponent.pageEventUseCaseProvider.get() as PageEventUseCase
                fragment.analyticsManager = appComponent.deleteLabelEventUseCaseProvider.get() as DeleteLabelEventUseCase
                fragment.cacheManager = appComponent.addToLabelEventUseCaseProvider.get() as AddToLabelEventUseCase
                fragment.addLabelEventUseCase = appComponent.dialogListenerProvider.get() as DialogListener
                fragment.universalEventUseCase = appComponent.overlayLoggerProvider.get() as OverlayLogger
                fragment.longPressEventUseCase = appComponent.longPressLoggerProvider.get() as LongPressLogger
                fragment.extraEventUseCase = appComponent.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                fragment.playEventUseCase = appComponent.playLoggerProvider.get() as PlayLogger
                fragment.localCacheManager = appComponent.localCacheManager()
                fragment.castImageTimePreferences = appComponent.imageTimePreferencesProvider.get() as ImageTimePreferences
                return
            }

            // The ImageFragment branch sets the same fields as the other branches, plus
            // permission, view holder, query, view model, layout manager and image loader fields.
            27 -> {
                val fragment = injectee as ImageFragment
                val galleryBinding = this.target as GalleryBinding
                fragment.player = (galleryBinding.owner as AppComponent).castQueuePlayerProvider.get() as CastQueuePlayer
                val appComponent = galleryBinding.owner as AppComponent
                val queueRepository = appComponent.queueRepositoryProvider.get() as QueueRepository
                fragment.shareEventUseCase = appComponent.shareEventUseCaseProvider.get() as ShareConfig
                fragment.pageEventUseCase = appComponent.pageEventUseCaseProvider.get() as PageEventUseCase
                fragment.analyticsManager = appComponent.deleteLabelEventUseCaseProvider.get() as DeleteLabelEventUseCase
                fragment.cacheManager = appComponent.addToLabelEventUseCaseProvider.get() as AddToLabelEventUseCase
                fragment.addLabelEventUseCase = appComponent.dialogListenerProvider.get() as DialogListener
                fragment.universalEventUseCase = appComponent.overlayLoggerProvider.get() as OverlayLogger
                fragment.longPressEventUseCase = appComponent.longPressLoggerProvider.get() as LongPressLogger
                fragment.extraEventUseCase = appComponent.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                fragment.playEventUseCase = appComponent.playLoggerProvider.get() as PlayLogger
                fragment.localCacheManager = appComponent.localCacheManager()
                fragment.castImageTimePreferences = appComponent.imageTimePreferencesProvider.get() as ImageTimePreferences
                fragment.permissionEventUseCase = appComponent.permissionEventProvider.get() as PermissionEventUseCase
                fragment.viewHolderFactory = appComponent.viewHolderFactoryProvider.get() as ViewHolderFactory
                fragment.queryFactory = appComponent.queryFactoryProvider.get() as MediaQueries
                fragment.viewModelFactory = appComponent.activityScopeProvider.get() as ViewModelProvider.Factory
                fragment.layoutManagerFactory = appComponent.layoutManagerFactoryProvider.get() as LayoutManagerFactory
                fragment.imageLoaderHolder = appComponent.imageLoaderHolderProvider.get() as ImageLoaderHolder
                return
            }

            26 -> {
                val fragment = injectee as QueueItemFragment
                val component = this.target as QueueScreenComponent
                fragment.player = (component.appComponent as AppComponent).castQueuePlayerProvider.get() as CastQueuePlayer
                val appComponent = component.appComponent as AppComponent
                val queueRepository = appComponent.queueRepositoryProvider.get() as QueueRepository
                fragment.shareEventUseCase = appComponent.shareEventUseCaseProvider.get() as ShareConfig
                fragment.pageEventUseCase = appComponent.pageEventUseCaseProvider.get() as PageEventUseCase
                fragment.analyticsManager = appComponent.deleteLabelEventUseCaseProvider.get() as DeleteLabelEventUseCase
                fragment.cacheManager = appComponent.addToLabelEventUseCaseProvider.get() as AddToLabelEventUseCase
                fragment.addLabelEventUseCase = appComponent.dialogListenerProvider.get() as DialogListener
                fragment.universalEventUseCase = appComponent.overlayLoggerProvider.get() as OverlayLogger
                fragment.longPressEventUseCase = appComponent.longPressLoggerProvider.get() as LongPressLogger
                fragment.extraEventUseCase = appComponent.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                fragment.playEventUseCase = appComponent.playLoggerProvider.get() as PlayLogger
                fragment.localCacheManager = appComponent.localCacheManager()
                fragment.castImageTimePreferences = appComponent.imageTimePreferencesProvider.get() as ImageTimePreferences
                return
            }

            else -> {
                // Any other kind, including 0, expects a SplashFragment with a NoImagesBinding
                // target. A wrong pairing fails on the first cast, before any field is set.
                val fragment: BaseFragment = injectee as SplashFragment
                val noImagesBinding = this.target as NoImagesBinding
                fragment.player = (noImagesBinding.appComponent as AppComponent).castQueuePlayerProvider.get() as CastQueuePlayer
                val appComponent = noImagesBinding.appComponent as AppComponent
                val queueRepository = appComponent.queueRepositoryProvider.get() as QueueRepository
                fragment.shareEventUseCase = appComponent.shareEventUseCaseProvider.get() as ShareConfig
                fragment.pageEventUseCase = appComponent.pageEventUseCaseProvider.get() as PageEventUseCase
                fragment.analyticsManager = appComponent.deleteLabelEventUseCaseProvider.get() as DeleteLabelEventUseCase
                fragment.cacheManager = appComponent.addToLabelEventUseCaseProvider.get() as AddToLabelEventUseCase
                fragment.addLabelEventUseCase = appComponent.dialogListenerProvider.get() as DialogListener
                fragment.universalEventUseCase = appComponent.overlayLoggerProvider.get() as OverlayLogger
                fragment.longPressEventUseCase = appComponent.longPressLoggerProvider.get() as LongPressLogger
                fragment.extraEventUseCase = appComponent.noDataEventUseCaseProvider.get() as NoDataEventUseCase
                fragment.playEventUseCase = appComponent.playLoggerProvider.get() as PlayLogger
                fragment.localCacheManager = appComponent.localCacheManager()
                val lifecycleComponent = appComponent.activityScopeProvider.get() as ViewModelProvider.Factory
                return
            }
        }
    }

    /**
     * Kind 12 returns a loader that resolves resource uris against the target Resources and
     * delegates to the shared pass-through loader. Every other kind returns a local-uri loader
     * built with this holder, whose createDataFetcher needs a ContentResolver target.
     */
    override fun createFactory(registry: LoaderRegistry): ScreenComponent {
        when (this.kind) {
            12 -> {
                val passThrough = PassThroughLoader.INSTANCE
                val resources = this.target as Resources
                return ResourceUriLoader(resources, passThrough)
            }

            else -> return LocalUriLoader(this)
        }
    }

    /**
     * All arguments are ignored. The banner controller's listener is notified through i0 if one is
     * set; with a null listener nothing happens.
     */
    override fun z(placementId: String?, errorCode: Int, errorMessage: String?, isRetry: Boolean) {
        ((this.target as BannerController).adListener)
            ?.i0()
    }

    /**
     * Delivers the error message, which may be null, to the callback under the same monitor that i
     * uses.
     */
    override fun w(error: Throwable) {
        val callback: LC = this.target as Yi
        val message = error.message
        synchronized(callback) {
            val failure = Ix(message, 8)
            callback.u1(failure)
        }
    }

    /**
     * PLAYING and IMAGE_CASTING refresh the queue before reading the current item, while PAUSE
     * reads it without refreshing. Both then compare the item with the stored playbackState. Only
     * a changed item logs the previous state as a play, stores the new item and posts a
     * notification, so repeated callbacks for the same item post nothing. FINISHED and
     * IDLE_REASON_INTERRUPTED stop casting; other states do nothing.
     */
    fun onPlayerStateChanged(state: PlayerState) {
        val service = this.target as ChromeCastService
        if (state == PlayerState.PLAYING || state == PlayerState.IMAGE_CASTING) {
            Log.d("onQueueState", "Queue Playing")
            service.player.refreshQueue()
            val item = service.player.currentItem()
            if (item != null) {
                val current = service.playbackState
                // A difference in id, position, duration or type counts as a new item. For
                // example, the same media moving from position 2 to 3 logs the old entry and
                // replaces it.
                if (current == null || item.mediaId != current.mediaId || item.position != current.position ||
                    item.duration != current.duration || item.mediaType != current.mediaType
                ) {
                    // There is no play log on the first item, because no previous state exists to
                    // report.
                    if (current != null) {
                        service.playEventUseCase
                            .logPlay(
                                current.mediaId,
                                current.mediaUrl,
                                current.mediaTitle,
                                Bundle()
                            )
                    }
                    service.playbackState = item
                    service.postNotification(item)
                }
            }
        } else if (state == PlayerState.PAUSE) {
            val item = service.player.currentItem()
            if (item != null) {
                val current = service.playbackState
                if (current == null || item.mediaId != current.mediaId || item.position != current.position ||
                    item.duration != current.duration || item.mediaType != current.mediaType
                ) {
                    if (current != null) {
                        service.playEventUseCase
                            .logPlay(
                                current.mediaId,
                                current.mediaUrl,
                                current.mediaTitle,
                                Bundle()
                            )
                    }
                    service.playbackState = item
                    service.postNotification(item)
                }
            }
        } else if (state == PlayerState.FINISHED) {
            ChromeCastService.isRunning
            service.stopCasting()
        } else if (state == PlayerState.IDLE_REASON_INTERRUPTED) {
            ChromeCastService.isRunning
            service.stopCasting()
        }
    }

    /**
     * Submits crash handling to the handler's worker and blocks the crashing thread until
     * TaskAwaiter returns or fails. Holding the handler's monitor serializes crashes arriving from
     * several threads. Timeouts and other errors are only logged, so this method always returns
     * normally.
     */
    fun handleUncaughtException(settingsProvider: Owner, thread: Thread, error: Throwable) {
        val handler = this.target as CrashHandler
        synchronized(handler) {
            val message = "Handling uncaught exception \"" + error + "\" from thread " + thread.getName()
            // 3 is Log.DEBUG, matching the Log.d call below it.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val task = handler.worker.submit(CrashReportTask(handler, currentTimeMillis, error, thread, settingsProvider))
            try {
                TaskAwaiter.await(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Holds both the holder's monitor and the storage's own lock, so other code using that lock
     * cannot run during the wipe. apply() clears the in-memory preferences at once, but the disk
     * write may finish later.
     */
    @Synchronized
    fun clearStorage() {
        val storage = this.target as SignInStorage
        val lock = storage.lock
        lock.lock()
        try {
            storage.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Builds an InputEvent with a fresh id, a remapped type and the frames filtered against the
     * dispatcher's frame, then enqueues it on the dispatcher's queue.
     */
    fun dispatchEvent(timestamp: Long, x: Int, y: Int, action: Int, type: Int, isStart: Boolean, frames: ArrayList<*>?, isEnd: Boolean) {
        rt.u("type", type)
        val dispatcher = this.target as EventDispatcher
        val queue = dispatcher.queue
        val eventId = ViewBindingUtils.nextId()
        // The typeMap value for the type's ordinal is translated: 2 and 3 swap, 1 and 4 stay the
        // same, and any other value becomes 5.
        val mappedType = when (EventTypeMapping.typeMap[EnumUtils.ordinalOf(type)]) {
            1 -> 1
            2 -> 3
            3 -> 2
            4 -> 4
            else -> 5
        }
        val filtered = filterList(frames, dispatcher.frame)
        com.bumptech.glide.c_2.u(queue, InputEvent(eventId, timestamp, x, y, action, mappedType, isStart, filtered, isEnd))
    }

    /**
     * Stores the extras in networkExtras under the AdMob adapter's class name, replacing any
     * earlier bundle there. If the extras carry _emulatorLiveAds set to true, the test device id
     * added by the default constructor branch is removed; removing it twice does nothing.
     */
    fun applyAdExtras(extras: Bundle) {
        val builder = this.target as AdRequestBuilder
        val cls = AdMobAdapter::class.java
        val str = cls.getName()
        builder.networkExtras.putBundle(str, extras)
        if (cls == AdMobAdapter::class.java &&
            extras.getBoolean("_emulatorLiveAds", false)
        ) {
            builder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    companion object {
        /**
         * The process-wide holder created by getInstance; it stays null until the first call.
         */
        @JvmField
        var instance: ComponentHolder? = null

        /**
         * Returns null when either argument is null; otherwise returns FrameFilter's result with
         * false as its last argument.
         */
        @JvmStatic
        fun filterList(list: List<*>?, frame: Frame?): List<*>? {
            return when {
                list == null -> null
                frame == null -> null
                else -> FrameFilter.filter(list, frame, false)
            }
        }

        /**
         * Looks up the instagram toggle, the facebook login button, the facebook status label and
         * the youtube status label under root in that order, stopping at the first one missing.
         * requiredId follows the id being looked up, so the exception names exactly that view. For
         * example, a missing login button leaves requiredId at facebook_toggle. On success the
         * root, which must be a RelativeLayout, is wrapped as kind 20, and the found views are not
         * kept.
         */
        @JvmStatic
        fun bind(root: View): ComponentHolder {
            var requiredId: Int = R.id.instagram_toggle

            val optInstagramSwitch =
                ViewBindingUtils.findChildViewById(root, R.id.instagram_toggle) as ImageView?

            val optFacebookLoginButton =
                if (optInstagramSwitch != null) {
                    requiredId = R.id.facebook_toggle
                    ViewBindingUtils.findChildViewById(root, R.id.facebook_toggle) as LoginButton?
                } else {
                    null
                }

            val optFacebookStatusLabel =
                if (optFacebookLoginButton != null) {
                    requiredId = R.id.facebookStatusTextView
                    ViewBindingUtils.findChildViewById(root, R.id.facebookStatusTextView) as TextView?
                } else {
                    null
                }

            val optYoutubeStatusLabel =
                if (optFacebookStatusLabel != null) {
                    requiredId = R.id.youtubeStatusTextView
                    ViewBindingUtils.findChildViewById(root, R.id.youtubeStatusTextView) as TextView?
                } else {
                    null
                }

            // Null here means some view in the chain is missing, not necessarily the youtube
            // label.
            if (optYoutubeStatusLabel == null) {
                val requiredViewName = root.getResources().getResourceName(requiredId)
                val builder = StringBuilder()
                builder.append("Missing required view with ID: ")
                builder.append(requiredViewName)
                throw NullPointerException(builder.toString())
            }

            return ComponentHolder(root as RelativeLayout, 20)
        }

        /**
         * Passes the application context to getInstance, so a first call made from here builds the
         * storage from the application context rather than the caller's own context.
         */
        @JvmStatic
        @Synchronized
        fun fromApplication(context: Context): ComponentHolder {
            return getInstance(context.getApplicationContext())
        }

        /**
         * Creates the holder on the first call and returns the same one afterwards, ignoring the
         * context of later calls. This method and fromApplication both lock the companion, so
         * concurrent first calls create only one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ComponentHolder {
            val current = instance
            if (current != null) {
                return current
            }
            val created = ComponentHolder(context)
            instance = created
            return created
        }
    }
}
