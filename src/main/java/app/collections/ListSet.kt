/*
 * Builds the bulk set operations from the single-element ones an implementor supplies, each by
 * looping over single calls; emptiness comes from size.
 */
package app.collections

/** A set kept as a list: its implementors give size, add, remove, contains, clear and iterator. */
interface ListSet<E> : MutableSet<E> {
    override fun isEmpty(): Boolean = size == 0

    override fun containsAll(elements: Collection<E>): Boolean = elements.all { contains(it) }

    override fun addAll(elements: Collection<E>): Boolean {
        var changed = false
        for (element in elements) {
            if (add(element)) {
                changed = true
            }
        }
        return changed
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        var changed = false
        for (element in elements) {
            if (remove(element)) {
                changed = true
            }
        }
        return changed
    }

    /**
     * Removes through the iterator, which must support remove; an empty elements collection
     * empties the set, returning true only if it had items.
     */
    override fun retainAll(elements: Collection<E>): Boolean {
        var changed = false
        val iterator = iterator()
        while (iterator.hasNext()) {
            if (!elements.contains(iterator.next())) {
                iterator.remove()
                changed = true
            }
        }
        return changed
    }
}
