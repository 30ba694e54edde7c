package com.google.android.material.textfield;

import android.widget.EditText;

/** The clear-text end icon of a text field: its click empties the field (i), then q refreshes the icon. */
public final class d_2 {
    public final TextInputLayout a;
    public EditText i;

    public d_2(TextInputLayout layout) {
        this.a = layout;
        this.i = layout.getEditText();
    }

    public void q() {
        a.refreshEndIconDrawableState();
    }
}
