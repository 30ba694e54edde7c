/*
 * Reports the platform RadioGroup class directly, reusing LinearLayoutRef with 0 passed up.
 */
package app.highlight.views;

import android.widget.RadioGroup;

public final class RadioGroupRef extends LinearLayoutRef {
    @Override
    public final Class getViewClass() {
        return RadioGroup.class;
    }

    public RadioGroupRef() {
        super(0);
    }
}
