package com.google.android.material.textfield;

import android.widget.EditText;

/** The password-toggle end icon of a text field (f): q refreshes the icon after a toggle. */
public final class u_2 {
    public final TextInputLayout a;
    public EditText f;

    public u_2(TextInputLayout layout) {
        this.a = layout;
        this.f = layout.getEditText();
    }

    public void q() {
        a.refreshEndIconDrawableState();
    }
}
