/*
 * Bundles many small, unrelated helpers behind one class: an integer kind fixed by the constructor
 * and two untyped slots, primary and secondary, whose contents each constructor chooses. Each
 * method casts those slots to the types it expects, so a method only works on an instance built
 * for it; on another layout it fails at the cast or misreads the state. The layout from
 * constructor(kind) for unlisted kinds (a sentinel GroupEntry plus a HashMap) backs get, put,
 * removeLast and toString as a grouped list ordered by use. The kind 12 layout backs the
 * view-holder record methods, and the rest serve callbacks, permission checks and a database
 * insert.
 */
package app.media2

import adsflags.FlagStore

import adsruntime.AdsRuntime

import adsutil.BoundCall
import adsutil.OfflineUtil
import adsutil.UtilLog

import android.animation.Animator
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray
import android.util.SparseBooleanArray

import androidx.recyclerview.widget.B0_2
import androidx.recyclerview.widget.s0_2

import bitmappool.GroupEntry
import bitmappool.PoolKey

import cachekeys.ClassTripleKey

import clients.ClientHolder

import com.google.android.gms.internal.ads.B3
import com.google.android.gms.internal.ads.E_2
import com.google.android.gms.internal.ads.Gl
import com.google.android.gms.internal.ads.H_2
import com.google.android.gms.internal.ads.Hb
import com.google.android.gms.internal.ads.Hc
import com.google.android.gms.internal.ads.Is
import com.google.android.gms.internal.ads.Lo
import com.google.android.gms.internal.ads.O_2
import com.google.android.gms.internal.ads.Of
import com.google.android.gms.internal.ads.P5_2
import com.google.android.gms.internal.ads.Ra
import com.google.android.gms.internal.ads.Rl
import com.google.android.gms.internal.ads.SE
import com.google.android.gms.internal.ads.Um
import com.google.android.gms.internal.ads.Uu
import com.google.android.gms.internal.ads.Z2_2
import com.google.android.gms.internal.ads.Z6_2
import com.google.android.gms.internal.ads.Z_2
import com.google.android.gms.internal.ads.Zr
import com.google.android.gms.internal.ads.bx
import com.google.android.gms.internal.ads.c7_2
import com.google.android.gms.internal.ads.hd
import com.google.android.gms.internal.ads.id
import com.google.android.gms.internal.ads.ks
import com.google.android.gms.internal.ads.m9_2
import com.google.android.gms.internal.ads.mx
import com.google.android.gms.internal.ads.oa
import com.google.android.gms.internal.ads.p_2
import com.google.android.gms.internal.ads.rt
import com.google.android.gms.internal.ads.tz
import com.google.android.gms.internal.ads.v0_2
import com.google.android.gms.internal.ads.vz
import com.google.android.gms.internal.ads.wb
import com.google.android.gms.internal.ads.wm
import com.google.android.gms.internal.ads.wz
import com.google.android.gms.internal.ads.xn
import com.google.android.gms.internal.ads.ya
import com.google.android.gms.internal.ads.yi
import com.google.android.gms.internal.cast.L

import compact.CompactArrayMap
import compact.CompactLongArray
import compact.CompactMap

import decoding.HeaderListener

import drawables.AnimatedResource

import events.EventSink

import forms.FormReader

import futures.ResultFuture

import gmsclient.ConnectionListener

import headerparams.ParamMap

import itemanim.HolderInfo

import lines.LineHandler
import lines.TextCollector

import lists.ListValue

import logging.AdLogger

import markers.DefaultValue

import options.ImageOptions

import parts.FilePartHandler

import storage.DatabaseFunction

import sync.SyncWorker

import tasks.PendingResult
import tasks.ResultStep

import text.LineBuffer

import wrappers.ObjectHolder

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements several callback interfaces at once; which callback does anything useful depends on
 * what the constructor stored in primary and secondary.
 */
class TypedHolder : ResultStep, LineHandler, DatabaseFunction, ConnectionListener, mx, yi, bx, Is {

    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, ignored: Boolean) {
        this.kind = kind
    }

    companion object {
        @JvmField
        var INSTANCE: TypedHolder? = null

        /**
         * Lazily creates the shared instance under the class lock, so concurrent first calls build
         * only one; it uses kind 0 with both slots left null.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): TypedHolder {
            if (INSTANCE == null) {
                val holder = TypedHolder(0, false)
                holder.primary = null
                holder.secondary = null
                INSTANCE = holder
            }
            return INSTANCE!!
        }

        /**
         * Returns the shared EMPTY value for an empty list instead of allocating a wrapper; a
         * non-empty list is wrapped as given.
         */
        @JvmStatic
        fun fromList(list: List<*>): ListValue {
            return if (list.isEmpty()) ListValue.EMPTY else ListValue(list)
        }

        /**
         * Decodes through ImageDecoder with a HeaderListener built from the requested size and
         * options; any result that is not an AnimatedImageDrawable, such as a still image, is
         * rejected with IOException instead of being returned.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimated(source: ImageDecoder.Source, width: Int, height: Int, decodeHeader: ImageOptions): AnimatedResource {
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, HeaderListener(width, height, decodeHeader))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return AnimatedResource(drawable, 2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun createTracks(output: E_2, idGenerator: Z2_2) {
        var i = 0
        while (true) {
            val outputs = secondary as Array<Z_2?>
            if (i >= outputs.size) {
                return
            }
            idGenerator.a()
            idGenerator.b()
            val track = output.s(idGenerator.d, 3)
            val format = (primary as List<*>)[i] as v0_2
            val mimeType = format.m
            // valid stays true only for the 608 or 708 caption type; for example text/vtt gives
            // false, and the result goes to H_2.V with the message.
            val equals = "application/cea-608" == mimeType
            var valid = true
            if (!equals && "application/cea-708" != mimeType) {
                valid = false
            }
            H_2.V("Invalid closed caption MIME type provided: " + mimeType, valid)
            val builder = O_2()
            idGenerator.b()
            builder.a = idGenerator.e
            builder.f(mimeType)
            builder.e = format.e
            builder.d = format.d
            builder.D = format.E
            builder.n = format.o
            track.c(v0_2(builder))
            outputs[i] = track
            i++
        }
    }

    fun containsFlag(flag: Int): Boolean {
        return (primary as p_2).a.get(flag)
    }

    override fun onConnectionSuspended(cause: Int) {
        val e = RuntimeException(rt.m("onConnectionSuspended: ", cause))
        (primary as id).c(e)
    }

    /**
     * Reads a timeout in milliseconds from the flag store, then works under the lock of the
     * pending object. On the first call b is false, so it sets b, stores the request, calls d and
     * adds a listener to the future it returns. Every later call skips those steps and only gets
     * another future from Uu.e0 with the same timeout.
     */
    override fun a_5(): ResultFuture {
        val holder = primary as Hc
        val request = secondary as Hb
        val flag: Z6_2 = c7_2.Ea
        val timeoutMillis = FlagStore.instance.reader.read(flag) as Long
        val pending = holder.d as Um
        val future: ResultFuture = synchronized(pending) {
            if (pending.b) {
                Uu.e0(pending.a, timeoutMillis, TimeUnit.MILLISECONDS, pending.g)
            } else {
                pending.b = true
                pending.i = request
                pending.d()
                val started: ResultFuture = Uu.e0(pending.a, timeoutMillis, TimeUnit.MILLISECONDS, pending.g)
                started.addListener(wm(pending, 2), hd.f)
                started
            }
        }
        return future
    }

    @Suppress("UNCHECKED_CAST")
    fun addToPostLayout(holder: s0_2, info: HolderInfo) {
        val records = primary as CompactMap<Any?, Any?>
        var record = records.getOrDefault(holder, null) as B0_2?
        if (record == null) {
            record = B0_2.a()
            records.put(holder, record)
        }
        record!!.c = info
        record.a = record.a or 8
    }

    /**
     * Adds header lines to the LineBuffer in primary until a line equal to "\r" arrives. Then it
     * closes the current part in the FormReader and picks a handler for the next body from the
     * Content-Disposition parameters: a file handler when filename is present, otherwise a text
     * collector keyed by the name parameter plus a new LineBuffer given this instance.
     */
    override fun onLine(line: String) {
        val equals = "\r" == line
        val headers = primary as LineBuffer
        if (!equals) {
            headers.addLine(line)
        } else {
            // a blank line ends the part headers
            val reader = secondary as FormReader
            reader.finishPart()
            reader.partHandler = null
            val params = ParamMap.parse(headers.header("Content-Disposition"), ";", true, null)
            if (reader.partHandler == null) {
                // A filename parameter marks a file part; the method returns here, so fieldName
                // and fieldValue keep their previous values.
                if (params.containsKey("filename")) {
                    reader.partHandler = FilePartHandler(9)
                    return
                }
                reader.fieldName = params.value("name")
                reader.fieldValue = TextCollector()
                reader.partHandler = LineBuffer(this, 8)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun get(key: PoolKey): Any? {
        val groups = secondary as HashMap<Any?, Any?>
        var entry = groups[key] as GroupEntry?
        if (entry == null) {
            entry = GroupEntry(key)
            groups[key] = entry
        } else {
            key.recycle()
        }
        // move the entry to the front of the list
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev
        val head = primary as GroupEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size: Int
        size = if (values != null) values.size else 0
        val result: Any?
        if (size > 0) {
            val list = entry.values
            size--
            result = list!!.removeAt(size)
        } else {
            result = null
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun idFor(name: String): Int {
        val ids = primary as ConcurrentHashMap<String, Int>
        val existing = ids[name]
        var result: Int
        if (existing != null) {
            result = existing
        } else {
            synchronized(ids) {
                val again = ids[name]
                if (again != null) {
                    result = again
                } else {
                    val number: Number = (secondary as AtomicInteger).getAndIncrement()
                    ids.putIfAbsent(name, number.toInt())
                    result = number.toInt()
                }
            }
        }
        return result
    }

    /**
     * Success callback paired with w: passes the string result and the tag in primary to owner.g.b
     * and forwards what that builds to the sink; w makes the same call with null for the result.
     */
    override fun i(o1: Any?) {
        val result = o1 as String?
        val owner = secondary as Of
        val sink: ks = owner.h_2
        val list = owner.g()
        val tag = primary as String?
        sink.a(owner.g.b(owner.e, owner.f, false, tag, result, list))
    }

    /**
     * Caches the check in secondary, so the system is asked once per instance; 0 is
     * PackageManager.PERMISSION_GRANTED. While the permission is missing, the debug message is
     * logged on every call when DEBUG logging is on.
     */
    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        if (secondary as Boolean? == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        if (!(secondary as Boolean) && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
        }
        return secondary as Boolean
    }

    /**
     * Uses the open database passed in: inserts one row into offline_buffered_pings from the ping
     * in secondary, with event_state set to its b field minus one (for example 1 stores 0). It
     * then asks for the offline sender to be scheduled for the context in primary. A
     * RemoteException there is logged, not thrown, so the row stays; always returns null.
     */
    override fun apply(o1: Any?): Any? {
        val database = o1 as SQLiteDatabase
        val store = primary as xn
        val values = ContentValues()
        val ping = secondary as B3
        values.put("timestamp", ping.a)
        values.put("gws_query_id", ping.c as String?)
        values.put("url", ping.d as String?)
        values.put("event_state", ping.b - 1)
        database.insert("offline_buffered_pings", null, values)
        val offlineUtil = AdsRuntime.current.offlineUtil
        val context = store.a
        val scheduler = OfflineUtil.getScheduler(context)
        // Without a scheduler the row is only stored and nothing is scheduled.
        if (scheduler != null) {
            try {
                scheduler.scheduleSender(ObjectHolder(context))
            } catch (e: RemoteException) {
                UtilLog.error("Failed to schedule offline ping sender.", e)
            }
        }
        return null
    }

    /**
     * Same caching as the network-state check, but kept in primary, so one instance can hold both
     * results apart.
     */
    fun hasWakeLockPermission(context: Context): Boolean {
        if (primary as Boolean? == null) {
            primary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(primary as Boolean) && Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest")
        }
        return primary as Boolean
    }

    /**
     * Passes the service from the connected client to b; a DeadObjectException while getting it
     * goes to c, the same path onConnectionSuspended uses.
     */
    override fun onConnected(bundle: Bundle?) {
        try {
            (primary as id).b(((secondary as ClientHolder).client as P5_2).u() as m9_2)
        } catch (e: DeadObjectException) {
            (primary as id).c(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun popFromLayoutStep(holder: s0_2, flag: Int): HolderInfo? {
        val records = primary as CompactMap<Any?, Any?>
        val index = records.indexOfKey(holder)
        if (index < 0) {
            return null
        }
        val record = records.valueAt(index) as B0_2?
        if (record != null) {
            val flags = record.a
            if ((flags and flag) != 0) {
                record.a = flags and flag.inv()
                val remaining = record.a
                val info: HolderInfo?
                if (flag == 4) {
                    info = record.b
                } else {
                    if (flag != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    info = record.c
                }
                // Only bits 4 and 8 keep the record; flags left at 1 still lead to removal,
                // clearing and handing the record to B0_2.d.d.
                if ((remaining and 0xc) == 0) {
                    records.removeAt(index)
                    record.a = 0
                    record.b = null
                    record.c = null
                    B0_2.d.d(record)
                }
                return info
            }
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun put(key: PoolKey, value: Any?) {
        val groups = secondary as HashMap<Any?, Any?>
        var entry = groups[key] as GroupEntry?
        if (entry == null) {
            entry = GroupEntry(key)
            entry.next = entry
            entry.prev = entry
            // link the new entry in at the tail
            val head = primary as GroupEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            groups[key] = entry
        } else {
            key.recycle()
        }
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    @Suppress("UNCHECKED_CAST")
    fun putList(first: Class<*>, second: Class<*>, third: Class<*>, list: List<*>) {
        synchronized(secondary as CompactArrayMap<Any?, Any?>) {
            (secondary as CompactArrayMap<Any?, Any?>).put(ClassTripleKey(first, second, third), list)
        }
    }

    /**
     * Submits a BoundCall carrying this instance and the flag to the runner of the SyncWorker in
     * secondary and returns its pending result.
     */
    override fun next(o1: Any?): PendingResult {
        val flag = o1 as Boolean?
        return (secondary as SyncWorker).runner.submit(BoundCall(this, flag, 5, false))
    }

    @Suppress("UNCHECKED_CAST")
    fun removeFromDisappearedInLayout(holder: s0_2) {
        val record = (primary as CompactMap<Any?, Any?>).getOrDefault(holder, null) as B0_2? ?: return
        record.a = record.a and 1.inv()
    }

    /**
     * Logs the mediation load failure with the class name of the adapter held in secondary, then
     * reports the error to the listener in primary through three calls in order; a RemoteException
     * from any of them is logged and the calls after it are skipped.
     */
    override fun s(wb1: wb) {
        val listener = primary as oa
        val canonicalName = (secondary as ya).a.javaClass.canonicalName
        val code = wb1.b
        val message = wb1.c as String?
        try {
            AdLogger.debug(canonicalName + "failed to load mediation ad: ErrorCode = " + code + ". ErrorMessage = " + message
                + ". ErrorDomain = " + (wb1.d as String?))
            listener.e5(wb1.c())
            listener.Z3(message, code)
            listener.u(code)
        } catch (e: RemoteException) {
            AdLogger.error("", e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeLast(): Any? {
        val head = primary as GroupEntry
        var last = head.prev
        while (true) {
            val equals = last.equals(head)
            var removed: Any? = null
            if (equals) {
                return null
            }
            val values = last.values
            var size: Int
            size = if (values != null) values.size else 0
            if (size > 0) {
                val list = last.values
                size--
                removed = list!!.removeAt(size)
            }
            if (removed != null) {
                return removed
            }
            // drop the empty group from the list and the lookup map
            val prev = last.prev
            prev.next = last.next
            last.next.prev = prev
            val groups = secondary as HashMap<Any?, Any?>
            val key = last.key
            groups.remove(key)
            (key as PoolKey).recycle()
            // last.prev still points at the old neighbour after unlinking, so the walk continues
            // toward the head.
            last = last.prev
        }
    }

    /**
     * Kind 3 prints groups from head to tail as {key:count}, for example "GroupedLinkedMap( {a:2},
     * {b:0} )"; the trailing comma and space are cut only if an entry was printed. Every other
     * kind uses the default text.
     */
    override fun toString(): String {
        when (kind) {
            3 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as GroupEntry
                var entry = head.next
                var hadEntries = false
                while (!entry.equals(head)) {
                    builder.append('{')
                    builder.append(entry.key)
                    builder.append(':')
                    val values = entry.values
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    entry = entry.next
                    hadEntries = true
                }
                if (hadEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeViewHolder(holder: s0_2) {
        val changedHolders = secondary as CompactLongArray<Any?>
        var i = changedHolders.size() - 1
        while (i >= 0) {
            if (holder !== changedHolders.valueAt(i)) {
                i--
                continue
            }
            val values = changedHolders.values
            val value = values[i]
            val deleted = CompactLongArray.DELETED
            if (value !== deleted) {
                values[i] = deleted
                changedHolders.garbage = true
            }
            break
        }
        val record = (primary as CompactMap<Any?, Any?>).remove(holder) as B0_2?
        if (record != null) {
            record.a = 0
            record.b = null
            record.c = null
            B0_2.d.d(record)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun startIfIdle() {
        val state = secondary as L
        state.c++
        val running = state.d as CompactMap<Any?, Any?>
        val animator = state.e as Animator
        if ((!running.containsKey(animator) || !(running.getOrDefault(animator, null) as Boolean))
            && !animator.isStarted && (state.b == -1 || state.c < state.b)) {
            animator.start()
        }
    }

    /**
     * Failure side of i: the throwable is not used and null takes the place of the result.
     */
    override fun w(e: Throwable) {
        val owner = secondary as Of
        val sink: ks = owner.h_2
        val list = owner.g()
        val source: Zr = owner.f
        sink.a(owner.g.b(owner.e, source, false, primary as String?, null, list))
    }

    @Suppress("UNCHECKED_CAST")
    fun consume(timeUs: Long, data: Lo) {
        if (data.n() >= 9) {
            val payloadSize = data.q()
            val identifier = data.q()
            val typeCode = data.v()
            if (payloadSize == 434 && identifier == 1195456820 && typeCode == 3) {
                Ra.j(timeUs, data, secondary as Array<Z_2?>)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(GeneralSecurityException::class)
    fun registerConstructor(constructor: tz?) {
        if (constructor == null) {
            throw NullPointerException("primitive constructor must be non-null")
        }
        val key = vz(constructor.a, constructor.b)
        val constructors = primary as HashMap<Any?, Any?>
        if (constructors.containsKey(key)) {
            val existing = constructors[key] as tz
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                    + key.toString())
            }
        } else {
            constructors[key] = constructor
        }
    }

    @Synchronized
    fun stringValue(): String? {
        return secondary as String?
    }

    /**
     * Kind 29 keeps the state that startIfIdle reads; primary stays null.
     */
    constructor(state: L) {
        kind = 29
        secondary = state
    }

    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        secondary = null
    }

    /**
     * The parameter order differs from the other constructors: secondary comes first, then kind,
     * then primary.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    constructor(primary: Any?, secondary: Any?, kind: Int, ignored: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 6 keeps the mapper in primary and starts secondary as an empty concurrent map.
     */
    constructor(mapper: Function1<*, *>) {
        kind = 6
        primary = mapper
        secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 27 keeps the flag set for containsFlag and copies into secondary, for each position i,
     * the entry of extras under flagSet.a(i); a missing entry makes the non-null cast throw.
     */
    constructor(flagSet: p_2, extras: SparseArray<*>) {
        kind = 27
        primary = flagSet
        val flags: SparseBooleanArray = flagSet.a
        val selected = SparseArray<SE>(flags.size())
        for (i in 0 until flags.size()) {
            val flag = flagSet.a(i)
            val value = extras.get(flag) as SE
            selected.append(flag, value)
        }
        secondary = selected
    }

    /**
     * Forwards the two strings held in primary and secondary to the given sink.
     */
    override fun k(o1: Any?) {
        (o1 as EventSink).onEvent(primary as String?, secondary as String?)
    }

    /**
     * Copies both maps of wz1, so later registrations here leave wz1's own maps unchanged.
     */
    constructor(wz1: wz) {
        kind = 26
        primary = HashMap(wz1.a)
        secondary = HashMap(wz1.b)
    }

    /**
     * Builds the slots kinds 4, 9, 12, 14, 25 and 26 need; every other kind, 3 included, gets the
     * sentinel-plus-map layout used by get, put, removeLast and toString.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> {
                primary = ConcurrentHashMap<String, Int>()
                secondary = AtomicInteger(0)
            }
            9 -> {
                primary = AtomicReference<Any?>()
                secondary = CompactArrayMap<Any?, Any?>()
            }
            12 -> {
                primary = CompactMap<Any?, Any?>()
                secondary = CompactLongArray<Any?>()
            }
            14 -> {
                // secondary writes into the buffer kept in primary, so bytes written through it
                // are read back from primary; 512 is only the starting capacity.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            25 -> {
                val gl = Gl(17)
                primary = gl
                secondary = Rl(gl, 20)
            }
            26 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
            }
            else -> {
                primary = GroupEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Kind 15 pairs the format list with an empty track array of the same length for createTracks
     * and consume; other kinds keep the list with DefaultValue.INSTANCE.
     */
    constructor(kind: Int, list: List<*>) {
        this.kind = kind
        when (kind) {
            15 -> {
                primary = list
                secondary = arrayOfNulls<Z_2>(list.size)
            }
            else -> {
                val empty = DefaultValue.INSTANCE
                primary = list
                secondary = empty
            }
        }
    }

    constructor(animator: Animator) {
        kind = 11
        primary = null
        secondary = animator
    }
}
