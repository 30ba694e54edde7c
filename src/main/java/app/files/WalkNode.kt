/*
 * Base of walk nodes; next returns the next file, or null when done.
 */
package app.files

import java.io.File

abstract class WalkNode(val root: File) {
    abstract operator fun next(): File?
}
