/*
 * Hands out reusable slots from a growable array under the allocator's own lock. allocate scans
 * circularly from where the last allocation stopped and creates missing slots as it meets them.
 * free releases a slot, then resumes the continuations it returned once the lock is released.
 */
package app.sharedflow

import kotlin.coroutines.resume

/**
 * A synchronized pool of [SharedFlowSlot] objects. It allocates and frees slots on demand.
 */
internal abstract class SlotAllocator {
    var slots: Array<SharedFlowSlot?>? = null
    var size = 0
    var index = 0

    fun allocate(): SharedFlowSlot = synchronized(this) {
        val curSlots: Array<SharedFlowSlot?> = updateSlots()
        var i = index
        var slot: SharedFlowSlot
        do {
            slot = curSlots[i] ?: newSlot().also {
                curSlots[i] = it
            }
            i++
            if (i >= curSlots.size) i = 0
        } while (!slot.tryAllocate(this))
        index = i
        size++
        slot
    }

    fun free(slot: SharedFlowSlot) {
        val toResumeList = synchronized(this) {
            size--
            if (size == 0) index = 0
            slot.freeLocked(this) // returns a list of continuations to resume after lock here
        }
        // Resuming outside the lock keeps resumed code from running while this allocator is
        // locked.
        for (cont in toResumeList) cont?.resume(Unit)
    }

    abstract fun newSlot(): SharedFlowSlot
    abstract fun newSlotArray(): Array<SharedFlowSlot?>

    private fun updateSlots(): Array<SharedFlowSlot?> {
        var curSlots = slots
        when {
            curSlots == null -> curSlots = newSlotArray().also { slots = it }
            // The array doubles once the live count reaches its capacity; for example, with 2
            // slots in use an array of 2 becomes an array of 4, and the two new entries start as
            // null.
            size >= curSlots.size -> curSlots = curSlots.copyOf(2 * curSlots.size).also { slots = it }
        }
        return curSlots
    }
}
