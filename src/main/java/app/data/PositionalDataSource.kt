/*
 * Adapts a suspending `load` to callback-style hooks that subclasses implement. `state` picks one
 * of two protocols. With 0, loads are key-based through `loadInitial`, `loadBefore` and
 * `loadAfter`. With any other value, loads are position-based through `loadInitialRange` and
 * `loadRange`. Each branch suspends in `suspendCancellableCoroutine` until the subclass invokes
 * the callback holding the continuation.
 */
package app.data

import kotlin.NoWhenBranchMatchedException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class PositionalDataSource(movement: Int, val state: Int) :
    ProtoReader(movement) {
    /**
     * Only the key-based protocol can derive a key from an item; every other state throws.
     */
    override fun getKey(item: Any?): Any? {
        when (state) {
            0 -> return getKeyForItem(item)
            else -> throw IllegalStateException("Cannot get key by item in positionalDataSource")
        }
    }

    override suspend fun load(params: PacketReader): Any? {
        when (state) {
            0 -> {
                // Ordinal 0 asks for `loadSize` items with a possibly null key. Ordinals 1 and 2
                // use `lacingCount` and need a non-null key, or `!!` throws.
                val ordinal = (params.header as LoadType).ordinal
                val key = params.payload

                return when (ordinal) {
                    0 -> {
                        val request = KeyedValue(params.loadSize, 0, key)

                        // The coroutine stays suspended until the callback resumes it.
                        suspendCancellableCoroutine<Any?> { continuation ->
                            loadInitial(request, UserCallback(continuation, this, 1))
                        }
                    }
                    1 -> {
                        val request = KeyedValue(params.lacingCount, 1, key!!)

                        suspendCancellableCoroutine<Any?> { continuation ->
                            loadBefore(request, UserCallback(continuation, this, 0))
                        }
                    }
                    2 -> {
                        val request = KeyedValue(params.lacingCount, 1, key!!)

                        suspendCancellableCoroutine<Any?> { continuation ->
                            loadAfter(request, UserCallback(continuation, this, 0))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val loadType = params.header as LoadType
                val key = params.payload
                var pageSize = params.lacingCount

                // With a null key, a refresh starts at index 0 and uses the requested `loadSize`
                // unchanged.
                return if (loadType == LoadType.REFRESH) {
                    val continued = params.continued
                    var loadSize = params.loadSize
                    var firstIndex = 0

                    if (key != null) {
                        val position = (key as Number).toInt()

                        // When continued, the size is rounded down to whole pages, at least two,
                        // and the start is page-aligned: loadSize 50, pageSize 20 and position 75
                        // give size 40 and start (75-20)/20*20 = 40. Otherwise the start is 75-25
                        // = 50. A zero `pageSize` makes the division throw.
                        if (continued) {
                            loadSize = max(loadSize / pageSize, 2) * pageSize
                            firstIndex = max(0, (position - loadSize / 2) / pageSize * pageSize)
                        } else {
                            firstIndex = max(0, position - loadSize / 2)
                        }
                    }

                    val request = RefreshParams(firstIndex, loadSize, pageSize, continued)

                    suspendCancellableCoroutine<Any?> { continuation ->
                        loadInitialRange(
                            request,
                            android.support.v4.media.session.z_2(this, continuation, request, 1))
                    }
                } else {
                    // Non-refresh loads need a key, and it is read as a numeric position.
                    var position = (key!! as Number).toInt()

                    if (loadType == LoadType.PREPEND) {
                        // Prepend reads the page ending just before `position`, clamped so it
                        // cannot go below index 0: position 15 with pageSize 20 becomes a 15-item
                        // range from 0.
                        pageSize = min(pageSize, position)
                        position -= pageSize
                    }

                    val request = RangeParams(position, pageSize)

                    suspendCancellableCoroutine<Any?> { continuation ->
                        loadRange(request, com.facebook.z_2(request, this, continuation, 1))
                    }
                }
            }
        }
    }

    /**
     * `getKey` calls this in state 0; a null return passes straight through.
     */
    abstract fun getKeyForItem(item: Any?): Int?

    abstract fun loadAfter(params: KeyedValue, callback: UserCallback)

    abstract fun loadBefore(params: KeyedValue, callback: UserCallback)

    abstract fun loadInitial(params: KeyedValue, callback: UserCallback)

    abstract fun loadInitialRange(params: RefreshParams, callback: android.support.v4.media.session.z_2)

    abstract fun loadRange(params: RangeParams, callback: com.facebook.z_2)
}
