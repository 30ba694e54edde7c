/*
 * Allocates rows times columns cells up front, each a fresh AssFormatLine with all fields zero.
 */
package app.highlight.views;

// Flat grid of rows * columns entries.
public final class CellGrid {
    public final AssFormatLine[] cells;
    public final int columns;
    public final int rows;

    /**
     * The layers argument becomes rows; a zero dimension yields an empty array, and a negative
     * product throws NegativeArraySizeException.
     */
    public CellGrid(int layers, int columns) {
        this.rows = layers;
        this.columns = columns;
        int size = layers * columns;
        AssFormatLine[] buffer = new AssFormatLine[size];
        for (int i = 0; i < size; i++) buffer[i] = new AssFormatLine();
        this.cells = buffer;
    }
}
