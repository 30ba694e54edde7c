/*
 * Holds a path split into its root and the segments after it.
 */
package app.files

import java.io.File

data class FilePathComponents(val root: File, val segments: List<File>)
