package com.facebook;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.R;

import app.viewbinding.ViewBindingUtils;

/**
 * Binding of layout_permission_required, the panel asking for storage access: its root, the
 * button that asks again and the description.
 */
public final class z_2 {
    public final ConstraintLayout b;
    public final Button c;
    public final TextView d;

    private z_2(ConstraintLayout root, Button button, TextView description) {
        this.b = root;
        this.c = button;
        this.d = description;
    }

    public static z_2 k(View view) {
        int id = R.id.permission_button;
        Button button = (Button) ViewBindingUtils.findChildViewById(view, id);
        if (button != null) {
            id = R.id.permission_description;
            TextView description = (TextView) ViewBindingUtils.findChildViewById(view, id);
            if (description != null) {
                return new z_2((ConstraintLayout) view, button, description);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
