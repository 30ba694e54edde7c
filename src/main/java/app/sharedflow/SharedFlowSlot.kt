package app.sharedflow

import kotlin.coroutines.Continuation

/**
 * One slot of a [SlotAllocator]: taken by a collector and given back under the allocator's lock.
 */
internal abstract class SharedFlowSlot {
    /** Takes this slot for [owner]; false when it is already in use. */
    abstract fun tryAllocate(owner: SlotAllocator): Boolean

    /** Frees this slot; returns the continuations to resume once the lock is released. */
    abstract fun freeLocked(owner: SlotAllocator): Array<Continuation<Unit>?>
}
