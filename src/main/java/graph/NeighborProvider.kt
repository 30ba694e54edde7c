package graph

/** Gives the neighbours of a node in a graph walk. */
interface NeighborProvider {
    fun findSuperclasses(node: Any?): Iterable<*>
}
