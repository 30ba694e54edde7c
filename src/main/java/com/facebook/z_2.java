/*
 * Two static factories look up required child views by id and wrap the root view with them. If a
 * lookup fails, the factory throws NullPointerException naming that view's resource name. Both
 * factories fill the same three fields, so b, c and d mean different views depending on which
 * factory built the object.
 */
package com.facebook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.R;

import app.viewbinding.ViewBindingUtils;

/**
 * Binding of layout_permission_required, the panel asking for storage access: its root, the
 * button that asks again and the description (k); also of a home category card: its root, the
 * thumbnail and the title (j).
 */
public final class z_2 {
    public final ConstraintLayout b;
    public final View c;
    public final TextView d;

    private z_2(ConstraintLayout root, View button, TextView description) {
        this.b = root;
        this.c = button;
        this.d = description;
    }

    public static z_2 j(View view) {
        int id = R.id.thumbnail;
        ImageView thumbnail = (ImageView) ViewBindingUtils.findChildViewById(view, id);
        if (thumbnail != null) {
            // id is set again before each lookup, so the thrown message names the view that was
            // absent; a found thumbnail with no title reports the title id.
            id = R.id.title;
            TextView title = (TextView) ViewBindingUtils.findChildViewById(view, id);
            if (title != null) {
                return new z_2((ConstraintLayout) view, thumbnail, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static z_2 k(View view) {
        int id = R.id.permission_button;
        Button button = (Button) ViewBindingUtils.findChildViewById(view, id);
        if (button != null) {
            id = R.id.permission_description;
            TextView description = (TextView) ViewBindingUtils.findChildViewById(view, id);
            if (description != null) {
                // The root is cast to ConstraintLayout without a check, so a root of another type
                // throws ClassCastException.
                return new z_2((ConstraintLayout) view, button, description);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
