/*
 * Yields a directory before its entries, which gives a top-down walk once FileWalkIterator expands
 * child directories into nodes.
 */
package app.files

import java.io.File

class TopDownNode(walker: FileWalkIterator, rootDir: File) : WalkStep(rootDir) {
    private var rootVisited = false
    private var children: Array<File>? = null
    private var childIndex = 0

    /**
     * Returns the root first and lists the children on the second call. An empty or failed listing
     * ends the node at once. Once every child has been returned, it returns null without listing
     * again.
     */
    override fun next(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        }

        if (children?.let { childIndex >= it.size } == true) {
            return null
        }

        var current = children
        if (current == null) {
            current = root.listFiles()
            children = current
            if (current == null || current.isEmpty()) {
                return null
            }
        }

        return current[childIndex++]
    }
}
