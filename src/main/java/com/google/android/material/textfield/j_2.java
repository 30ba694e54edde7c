package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

/** The drop-down end icon of a text field: u shows the field's list, or hides it when shown. */
public final class j_2 {
    public final AutoCompleteTextView a;

    public j_2(AutoCompleteTextView field) {
        this.a = field;
    }

    public void u() {
        if (a.isPopupShowing()) {
            a.dismissDropDown();
        } else {
            a.requestFocus();
            a.showDropDown();
        }
    }
}
