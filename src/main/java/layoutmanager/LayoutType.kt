/*
 * Tells the layout manager factory to build a linear list or a grid.
 */
package layoutmanager

enum class LayoutType {
    LINEAR,
    GRID
}
