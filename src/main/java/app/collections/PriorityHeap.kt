/*
 * Keeps J_2 nodes in an array ordered as a binary min-heap by their comparison, with the smallest
 * at slot 0. add grows the array and sifts the new node up, while removeAt fills the vacated slot
 * with the last node and sifts it up or down. swap keeps each node's b field equal to its array
 * slot. The node count lives in _size, read and changed only through sizeUpdater, and peek and
 * remove hold the instance lock.
 */
package app.collections

import Z9.J_2
import Z9.K_2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * Binary min-heap of nodes that keep track of their heap and index.
 */
open class PriorityHeap {
    @JvmField
    var heap: Array<J_2?>? = null

    @Volatile
    private var _size = 0

    fun peek(): J_2? = synchronized(this) { heap?.get(0) }

    fun add(node: J_2) {
        // Attach the node to this heap before storing it
        node.d(this as K_2)
        var heap = heap
        if (heap == null) {
            heap = arrayOfNulls<J_2>(4)
            this.heap = heap
        } else if (sizeUpdater.get(this) >= heap.size) {
            heap = heap.copyOf(sizeUpdater.get(this) * 2)
            this.heap = heap
        }
        // getAndIncrement returns the old count, which is the first free slot, and raises the
        // count by one.
        val i = sizeUpdater.getAndIncrement(this)
        heap[i] = node
        node.b = i
        siftUp(i)
    }

    fun remove(node: J_2): Unit = synchronized(this) {
        // Only nodes whose a() returns non-null are removed, at the slot recorded in their b
        // field.
        if (node.a() != null) removeAt(node.b)
    }

    fun removeAt(index: Int): J_2 {
        val heap = heap!!
        // Decrementing first makes the count the index of the last filled slot, whose node is
        // moved into the removed position.
        sizeUpdater.decrementAndGet(this)
        var i = index
        if (i < sizeUpdater.get(this)) {
            swap(i, sizeUpdater.get(this))
            // Parent of slot i is (i - 1) / 2; for i = 5 that is 2.
            var j = (i - 1) / 2
            // If the moved node is smaller than its parent it can only go up; otherwise it sinks.
            if (i > 0 && heap[i]!! < heap[j]!!) {
                swap(i, j)
                siftUp(j)
            } else {
                while (true) {
                    var k = i * 2 + 1
                    if (k >= sizeUpdater.get(this)) break
                    // Children sit at 2i+1 and 2i+2; the smaller one is chosen to swap with.
                    if (k + 1 < sizeUpdater.get(this) && heap[k + 1]!! < heap[k]!!) k++
                    if (heap[i]!! <= heap[k]!!) break
                    swap(i, k)
                    i = k
                }
            }
        }
        // After the swaps the target node sits in the old last slot; clearing it and setting b to
        // -1 detaches it.
        val removed = heap[sizeUpdater.get(this)]!!
        removed.d(null)
        removed.b = -1
        heap[sizeUpdater.get(this)] = null
        return removed
    }

    fun siftUp(index: Int) {
        val heap = heap!!
        var i = index
        while (i > 0) {
            val parent = (i - 1) / 2
            // Stops on equal keys too, so equal nodes are not reordered.
            if (heap[parent]!! <= heap[i]!!) break
            swap(i, parent)
            i = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = heap!!
        val first = heap[j]!!
        val second = heap[i]!!
        heap[i] = first
        heap[j] = second
        first.b = i
        second.b = j
    }

    companion object {
        @JvmField
        val sizeUpdater: AtomicIntegerFieldUpdater<PriorityHeap> = AtomicIntegerFieldUpdater.newUpdater(
            PriorityHeap::class.java,
            "_size",
        )
    }
}
