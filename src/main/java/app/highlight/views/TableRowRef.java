/*
 * Reports the platform TableRow class directly, reusing LinearLayoutRef with 0 passed up.
 */
package app.highlight.views;

import android.widget.TableRow;

public final class TableRowRef extends LinearLayoutRef {
    @Override
    public final Class getViewClass() {
        return TableRow.class;
    }

    public TableRowRef() {
        super(0);
    }
}
