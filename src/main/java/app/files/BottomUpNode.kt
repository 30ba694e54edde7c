/*
 * Yields a directory's entries before the directory itself, so FileWalkIterator reports a tree
 * bottom-up. Each child directory becomes a node of its own when the iterator reaches it.
 */
package app.files

import java.io.File

class BottomUpNode(walker: FileWalkIterator, rootDir: File) : WalkStep(rootDir) {
    private var rootVisited = false
    private var children: Array<File>? = null
    private var childIndex = 0
    // Set once listing the directory has failed, so it is not retried.
    private var listed = false

    /**
     * Lists the directory at most once, then returns each child in order, then the root, then
     * null. For a directory holding a and b, that gives a, b, dir, null. An unreadable directory
     * yields only itself.
     */
    override fun next(): File? {
        if (!listed && children == null) {
            children = root.listFiles()
            if (children == null) {
                listed = true
            }
        }

        val current = children
        if (current != null && childIndex < current.size) {
            return current[childIndex++]
        }
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        return null
    }
}
