/*
 * Packs several unrelated helpers into one class. Each secondary constructor stores a different
 * pair of objects in the untyped `state` and `owner` slots and tags the holder with a `kind`
 * number. Each method then casts those slots back to the types it expects. A method is only usable
 * on a holder built by the constructor (or primary-constructor arguments) that filled the slots
 * with those types; otherwise the non-null casts throw ClassCastException. The media methods share
 * one pattern: they turn items into content types, build a query from `state` and run it through
 * `owner`. The queue and window-inset overrides forward to whatever `state` holds.
 */
package app.media2

import android.content.Context
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View

import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData

import checks.Checks
import classes.ClassIds
import config.Clock
import config.ConfigCache
import config.ConfigSource
import config.FavoriteUpdateRunnable
import app.firebase.FirebaseAppHost
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.media.labels.LabelMapper
import layout.InitialPadding
import app.util.ListUtils
import com.app.core.util.Logger
import mapping.ClassFinder
import mapping.ClassMapping
import messenger.MessengerCompat
import mode.ResolverMode
import naming.ClassId
import paging.PagedSource
import app.media.MediaQueries
import app.media.MediaQueries as QueryFactory
import queue.QueueCallback
import queue.QueueEvent
import queue.QueueHost
import app.media.contract.MediaStoreRepository
import request.RequestBuilder
import resolver.ClassResolver
import app.itemslist.listeners.ItemStateModel
import tasks.TaskMap

import com.app.core.model.Item
import com.app.core.model.Type
import com.google.android.gms.internal.ads.oj

import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor

class MediaTaskHolder : QueueCallback, OnApplyWindowInsetsListener,
        ClassFinder {

    /**
     * Set to 0, 1, 2, 3, 5, 7, 9 or 10 by the secondary constructors; only toString reads it, and
     * only to pick the kind-7 format.
     */
    val kind: Int
    /**
     * Together with `owner`, its meaning depends entirely on which constructor ran, so any change
     * to a constructor's slot assignment must be matched in every method that casts these fields.
     */
    var state: Any?
    var owner: Any?

    constructor(state: Any?, kind: Int, owner: Any?) {
        this.kind = kind
        this.state = state
        this.owner = owner
    }

    /**
     * Puts the factory in `state` for the createQuery calls and a RequestBuilder built with 3 in
     * `owner`.
     */
    constructor(factory: QueryFactory) : this(
        kind = 2,
        state = factory,
        owner = RequestBuilder(factory, 3)
    ) {
    }

    constructor(host: QueueHost, callback: QueueCallback) : this(
        kind = 1,
        state = callback,
        owner = host
    ) {
    }

    /**
     * Only `key` and `listUtils` are kept, in `owner` and `state` respectively.
     */
    constructor(key: String, listUtils: ListUtils, labelMapper: LabelMapper) : this(
        kind = 5,
        state = listUtils,
        owner = key
    ) {
    }

    /**
     * Starts an empty parameter list that addParam fills and toString prints; the null check runs
     * after the fields are assigned, so a null target throws from here.
     */
    constructor(target: Any?) : this(
        kind = 7,
        state = ArrayList<String>(),
        owner = target
    ) {
        Checks.checkNotNull(target)
    }

    constructor(executor: ThreadPoolExecutor) : this(
        kind = 0,
        state = executor,
        owner = TaskMap()
    ) {
    }

    /**
     * Which slot receives the wrapper depends on the binder's descriptor, and the other slot is
     * set to null. An unrecognised descriptor is logged and raises RemoteException, so no holder
     * is returned for it.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) : this(
        kind = 3,
        state = null,
        owner = null
    ) {
        val interfaceDescriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == interfaceDescriptor) {
            this.state = Messenger(binder)
            this.owner = null
        } else if ("com.google.android.gms.iid.IMessengerCompat" == interfaceDescriptor) {
            this.owner = MessengerCompat(binder)
            this.state = null
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
            throw RemoteException()
        }
    }

    /**
     * The same set instance goes into `state` and into the runnable, so flushPending sees whatever
     * the runnable's collaborators have added.
     */
    constructor(host: FirebaseAppHost, logger: Logger, source: ConfigSource, cache: ConfigCache, context: Context, clock: Clock, service: ScheduledExecutorService) : this(
        kind = 10,
        state = null,
        owner = null
    ) {
        val set = LinkedHashSet<Any>()
        this.state = set
        this.owner = FavoriteUpdateRunnable(host, logger, source, cache, context, set, clock, service)
    }

    constructor(cardView: CardView) : this(
        kind = 9,
        state = null,
        owner = cardView
    ) {
    }

    /**
     * Builds the entry with a string template; addParam("id", 5) adds "id=5", and a null value
     * adds "id=null".
     */
    fun addParam(str: String, obj: Any?) {
        (state as ArrayList<String>)?.add("$str=$obj")
    }

    /**
     * Synchronized on this holder. The runnable is scheduled with 0 only when the shared set is
     * non-empty, so an empty flush does nothing.
     */
    @Synchronized
    fun flushPending() {
        if ((state as LinkedHashSet<Any>)?.size != 0) {
            (owner as FavoriteUpdateRunnable)?.schedule(0)
        }
    }

    /**
     * The first item's filterType picks one content type for every item. For example,
     * "GALLERY_AUDIO_ALBUM" gives ALBUM_SONGS for all of them, and any other string gives
     * PLAYLIST_SONGS. A null or empty list throws at the first lookup. Results are appended in
     * item order.
     */
    fun queueStateSongs(itemStateModel: ItemStateModel): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val items: LiveData<List<Item>> = itemStateModel.items
        var contentType = when (items.value!![0].filterType) {
            "GALLERY_AUDIO_GENRE" -> Type.GALLERY_AUDIO_GENRE_SONGS
            "GALLERY_AUDIO_ALBUM" -> Type.GALLERY_AUDIO_ALBUM_SONGS
            "GALLERY_AUDIO_ARTIST" -> Type.GALLERY_AUDIO_ARTIST_SONGS
            else -> Type.GALLERY_AUDIO_PLAYLIST_SONGS
        }

        val size = items.value!!.size
        for (index in 0 until size) {
            val item = items.value!![index]
            list.addAll(
                    (owner as MediaStoreRepository).queryItems(
                            (state as MediaQueries).createQuery(item.getId().toString(), contentType)!!.apply { type = contentType })
            )
        }
        return list
    }

    /**
     * Maps the item's numeric type to a content type and runs a single query. For example, type 7
     * gives IMAGE_IN_BUCKET and type 3 gives ALBUM_SONGS; any unlisted number falls back to
     * PLAYLIST_SONGS.
     */
    fun buildItemRequests(item: Item): ArrayList<Any> {
        val list = ArrayList<Any>()
        val contentType = when (item.type) {
            8 -> { Type.GALLERY_VIDEO_IN_BUCKET }
            7 -> { Type.GALLERY_IMAGE_IN_BUCKET }
            3 -> { Type.GALLERY_AUDIO_ALBUM_SONGS }
            5 -> { Type.GALLERY_AUDIO_GENRE_SONGS }
            4 -> { Type.GALLERY_AUDIO_ARTIST_SONGS }
            else -> Type.GALLERY_AUDIO_PLAYLIST_SONGS
        }
        list.addAll(
                (
                        owner as MediaStoreRepository).queryItems(
                        (
                                state as MediaQueries).createQuery(item.id.toString(), contentType)!!.apply {
                    type = contentType
                }
                )
        )
        return list
    }

    /**
     * Same steps and result as queueStateSongs, so a change to one should be mirrored in the
     * other.
     */
    fun queueStateSongsCopy(itemStateModel: ItemStateModel): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val items: LiveData<List<Item>> = itemStateModel.items
        var contentType = when (items.value!![0].filterType) {
            "GALLERY_AUDIO_GENRE" -> Type.GALLERY_AUDIO_GENRE_SONGS
            "GALLERY_AUDIO_ALBUM" -> Type.GALLERY_AUDIO_ALBUM_SONGS
            "GALLERY_AUDIO_ARTIST" -> Type.GALLERY_AUDIO_ARTIST_SONGS
            else -> Type.GALLERY_AUDIO_PLAYLIST_SONGS
        }

        val size = items.value!!.size
        for (index in 0 until size) {
            val item = items.value!![index]
            list.addAll(
                    (owner as MediaStoreRepository).queryItems(
                            (state as MediaQueries).createQuery(item.getId().toString(), contentType)!!.apply { type = contentType })
            )
        }
        return list
    }

    // The names the home screen's selection jobs and action mode call these by.
    fun getChildItems(item: Item): ArrayList<Any> = buildItemRequests(item)

    /**
     * The element type is not checked by this cast, so a non-Item result only fails when an
     * element is read as an Item.
     */
    @Suppress("UNCHECKED_CAST")
    fun expandItem(item: Item): List<Item> = buildItemRequests(item) as List<Item>

    fun playlistSongs(itemStateModel: ItemStateModel): ArrayList<Any?> = queueStateSongs(itemStateModel)

    fun albumSongs(itemStateModel: ItemStateModel): ArrayList<Any?> = queueStateSongsCopy(itemStateModel)

    /**
     * Records the requested values in the card's `d` and then pads the card by `c` plus those
     * values. For example, a `c.left` of 4 with `left` = 10 passes 14 as the left padding.
     */
    fun setCardPadding(left: Int, top: Int, right: Int, bottom: Int) {
        val cardView = owner as CardView
        cardView.d.set(left, top, right, bottom)
        val rect = cardView.c
        setFramePadding(
                cardView,
                rect.left + left,
                rect.top + top,
                rect.right + right,
                rect.bottom + bottom
        )
    }

    /**
     * A missing metadata entry returns null before the resolver is touched; otherwise the found
     * metadata is handed to the resolver.
     */
    override fun findClassByClassId(classId: ClassId): ClassMapping? {
        val resolver = owner as ClassResolver
        val found = ClassIds.findClassMetadata(
                state as oj,
                classId, ResolverMode.INSTANCE
        )
                ?: return null
        // Consistency check; the result is not used.
        ClassIds.of(found.klass) == classId
        return resolver.resolve(found)
    }

    /**
     * With no callback in `state`, the event is dropped, including the 2001 handling.
     */
    override fun onQueueEvent(name: String, requestId: Long, code: Int, queueEvent: QueueEvent, current: Long, total: Long) {
        if (state == null) {
            return
        }
        var status = code
        // Code 2001 logs the host's current sequence number and tells every task of the receiver
        // queue that it is out of sync before the event is forwarded; the code itself is passed on
        // unchanged.
        if (status == 2001) {
            val queueHost = owner as QueueHost
            Log.w(
                    queueHost.logger.tag, queueHost.logger.format(
                    "Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d",
                    queueHost.sequenceNumber
            )
            )
            queueHost.receiver.queue.tasks.forEach {
                it.onOutOfSync()
            }
            status = 2001
        }
        (state as QueueCallback?)?.onQueueEvent(
                name,
                requestId,
                status,
                queueEvent,
                current,
                total
        )
    }

    /**
     * Forwards progress only; the null-safe call skips it when no callback is held.
     */
    override fun onQueueProgress(name: String?, requestId: Long, current: Long, total: Long) {
        (state as QueueCallback?)?.onQueueProgress(name, requestId, current, total)
    }

    override fun toString(): String {
        return when (this.kind) {
            // Formats a kind-7 holder as the target's simple class name followed by its parameters
            // in insertion order, e.g. "Foo{id=5, page=2}"; an empty list gives "Foo{}".
            7 -> {
                val sb = StringBuilder(100)
                sb.append(owner!!.javaClass.simpleName)
                sb.append('{')
                val arrayList = state as ArrayList<String>?
                val size = arrayList!!.size
                for (i in 0..(size - 1)) {
                    sb.append(arrayList.get(i))
                    if (i < size - 1) {
                        sb.append(", ")
                    }
                }
                sb.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Copies the four stored values into a new InitialPadding, so the callee receives a separate
     * object rather than the one held in `owner`; a null `state` throws at the non-null assertion.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val padding = InitialPadding()
        padding.left = (owner as InitialPadding).left
        padding.top = (owner as InitialPadding).top
        padding.right = (owner as InitialPadding).right
        padding.bottom = (owner as InitialPadding).bottom
        return (state as PagedSource?)!!.apply(view, insets, padding)
    }
}
