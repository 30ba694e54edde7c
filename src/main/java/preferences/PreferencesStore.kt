/*
 * Keeps preferences in an in-memory map keyed by string and writes the whole map to a file through
 * FileTask. put and remove change the map under its lock and then call scheduleFlush, which queues
 * a flush 500 ms later unless one is already pending, so a burst of changes ends in one write. The
 * typed getters unwrap the stored payload and throw when its type differs from the one requested;
 * a missing key returns null.
 */
package preferences

import executor.NamedThreadFactory
import guard.ThreadGuard
import app.data.LambdaDispatcher
import pref.BooleanValue
import pref.FloatValue
import pref.IntValue
import pref.LongValue
import app.storage.MapValue
import pref.PreferenceValue
import app.storage.StringValue
import serialization.PreferenceSerializer
import state.GuardState
import app.storage.file.FileTask
import util.runTask
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PreferencesStore(val storage: FileTask) {

    val values = hashMapOf<String, PreferenceValue>()
    val readGuard = ThreadGuard(false)
    val writeGuard = ThreadGuard(false)

    /**
     * A single worker thread, so delayed flushes run one at a time. flush can still be called
     * directly from other threads.
     */
    val flushExecutor =
        ScheduledThreadPoolExecutor(1, NamedThreadFactory("Preferences", 2))
    @Volatile
    var pendingFlush: ScheduledFuture<*>? = null

    init {
        (readGuard.state as GuardState).set(1)
        flushExecutor.runTask(
            LambdaDispatcher(
                this,
                13
            )
        )
    }

    fun scheduleFlush() {
        writeGuard.verify()
        synchronized(flushExecutor) {
            // A new flush is scheduled only when none is pending. For example, puts at 0 ms and
            // 200 ms share one flush at about 500 ms, and that flush writes both changes.
            if (pendingFlush == null || pendingFlush!!.isDone) {
                pendingFlush = flushExecutor.schedule(Runnable {
                    flush()
                }, 500, TimeUnit.MILLISECONDS)
            }
        }
    }

    fun put(key: String, value: PreferenceValue) {
        readGuard.verify()
        synchronized(values) {
            values[key] = value
        }
        scheduleFlush()
    }

    fun flush() {
        readGuard.verify()
        synchronized(flushExecutor) {
            // Clearing the pending future lets the next change schedule a fresh write. A direct
            // call also drops a pending delayed write, since this one covers it.
            pendingFlush?.cancel(true)
            pendingFlush = null
        }
        // The map is serialized under its lock, so a concurrent put cannot change it
        // mid-serialization. The file write then happens outside that lock.
        val serialized = synchronized(values) {
            PreferenceSerializer.serialize(values)
        }
        writeGuard.verify()
        storage.write(storage.file, serialized.toByteArray())
    }

    fun remove(key: String) {
        readGuard.verify()
        synchronized(values) {
            values.remove(key)
        }
        scheduleFlush()
    }

    fun getBoolean(key: String): Boolean? {
        readGuard.verify()
        val value = synchronized(values) {
            values[key]
        } ?: return null
        // Takes the payload out of whichever value type is stored. The cast below decides whether
        // it matches the requested type.
        val raw = when (value) {
            is StringValue -> value.value
            is IntValue -> value.value
            is LongValue -> value.value
            is FloatValue -> value.value
            is BooleanValue -> value.value
            is MapValue -> value.value
        }
        // For example, a key saved with putString and read with getBoolean throws
        // IllegalArgumentException naming String.
        return (raw as? Boolean)
            ?: throw IllegalArgumentException("Expected a value of type ${Boolean::class}, but got ${raw!!::class}!")
    }

    fun putString(key: String, value: String) {
        // Storing a string also schedules a delayed flush through put.
        put(key, StringValue(value))
    }

    fun getString(key: String): String? {
        readGuard.verify()
        val value = synchronized(values) {
            values[key]
        } ?: return null
        val raw = when (value) {
            is StringValue -> value.value
            is IntValue -> value.value
            is LongValue -> value.value
            is FloatValue -> value.value
            is BooleanValue -> value.value
            is MapValue -> value.value
        }
        return (raw as? String)
            ?: throw IllegalArgumentException("Expected a value of type ${String::class}, but got ${raw!!::class}!")
    }

    fun getInteger(key: String): Int? {
        readGuard.verify()
        val value = synchronized(values) {
            values[key]
        } ?: return null
        val raw = when (value) {
            is StringValue -> value.value
            is IntValue -> value.value
            is LongValue -> value.value
            is FloatValue -> value.value
            is BooleanValue -> value.value
            is MapValue -> value.value
        }
        // Types are not widened: a value stored as a LongValue fails this cast and throws, even
        // when the number would fit in an Int.
        return (raw as? Int)
            ?: throw IllegalArgumentException("Expected a value of type ${Int::class}, but got ${raw!!::class}!")
    }

    fun getLong(key: String): Long? {
        readGuard.verify()
        val value = synchronized(values) {
            values[key]
        } ?: return null
        val raw = when (value) {
            is StringValue -> value.value
            is IntValue -> value.value
            is LongValue -> value.value
            is FloatValue -> value.value
            is BooleanValue -> value.value
            is MapValue -> value.value
        }
        // Likewise, an IntValue is not accepted as a Long.
        return (raw as? Long)
            ?: throw IllegalArgumentException("Expected a value of type ${Long::class}, but got ${raw!!::class}!")
    }
}
