/*
 * Walks a file tree depth-first, using a stack with one node per directory being read. Each call
 * to a steps the top node and pops nodes that are used up. It pushes a new node for each child
 * directory, and that node reports the directory at its own turn. The walk ends when the stack is
 * empty. The node type, top-down or bottom-up, comes from the sequence's direction.
 */
package app.files

import java.io.File
import java.util.ArrayDeque

class FileWalkIterator(val walk: FileWalkSequence) : w8.a_2<File>() {
    val stack = ArrayDeque<WalkNode>()

    init {
        val startRoot = walk.start as File
        if (startRoot.isDirectory) {
            stack.push(createNode(startRoot))
        } else if (startRoot.isFile) {
            stack.push(ViewFinder(startRoot))
        } else {
            // A start that is neither a directory nor a file leaves the stack empty and sets a to
            // 2 at once.
            a = 2
        }
    }

    override fun a() {
        var file: File? = null
        while (true) {
            val top = stack.peek() ?: break
            file = top.next()
            if (file == null) {
                stack.pop()
                continue
            }
            // A node's own root is emitted here, and so is any entry that is not a directory. A
            // child directory is not emitted by its parent: the new node pushed for it returns it
            // first when top-down and last when bottom-up.
            if (file == top.root || !file.isDirectory) {
                break
            }
            if (stack.size >= Int.MAX_VALUE) {
                break
            }
            stack.push(createNode(file))
        }

        // A null here means every node was used up.
        if (file == null) {
            a = 2
        } else {
            b = file
            a = 1
        }
    }

    fun createNode(file: File): WalkStep {
        return when (walk.direction as WalkDirection) {
            WalkDirection.TOP_DOWN -> TopDownNode(this, file)
            WalkDirection.BOTTOM_UP -> BottomUpNode(this, file)
        }
    }
}
