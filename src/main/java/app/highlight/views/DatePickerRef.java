/*
 * Reports the platform DatePicker class directly and builds its FrameLayoutViewType base with 0.
 */
package app.highlight.views;

import android.widget.DatePicker;

public final class DatePickerRef extends FrameLayoutViewType {
    @Override
    public final Class getViewClass() {
        return DatePicker.class;
    }

    public DatePickerRef() {
        super(0);
    }
}
