/*
 * Reports the platform TableLayout class directly, reusing LinearLayoutRef and passing 0 up.
 */
package app.highlight.views;

import android.widget.TableLayout;

public final class TableLayoutRef extends LinearLayoutRef {
    @Override
    public final Class getViewClass() {
        return TableLayout.class;
    }

    public TableLayoutRef() {
        super(0);
    }
}
