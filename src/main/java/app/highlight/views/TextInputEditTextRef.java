/*
 * Reports the Material TextInputEditText class; the parent's AppCompatEditText lookup still runs
 * but is no longer returned.
 */
package app.highlight.views;

import app.analytics.AppUtils;

public final class TextInputEditTextRef extends AppCompatEditTextRef {
    public final Class viewClass5 = AppUtils.findClassOrNull("com.google.android.material.textfield.TextInputEditText");

    @Override
    public final Class getViewClass() {
        return viewClass5;
    }
}
