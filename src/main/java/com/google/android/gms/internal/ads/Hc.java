package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.R;
import com.google.android.material.button.MaterialButton;

import app.viewbinding.ViewBindingUtils;

/**
 * A view binding of up to five views: b is the root, f the first view given, then c, d, e. g binds
 * layout_cast_demo, the cast demo panel: its button (c) and the backward (d) and forward (e) hints;
 * About's activity_info: its divider (f), link (c), toolbar (d) and version (e).
 */
public final class Hc {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public Hc(Object root, Object first, Object second, Object third, Object fourth) {
        this.b = root;
        this.f = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    public static Hc g(View view) {
        int id = R.id.cast_demo_button;
        MaterialButton button = (MaterialButton) ViewBindingUtils.findChildViewById(view, id);
        if (button != null) {
            id = R.id.cast_demo_backward;
            TextView backward = (TextView) ViewBindingUtils.findChildViewById(view, id);
            if (backward != null) {
                id = R.id.cast_demo_forward;
                TextView forward = (TextView) ViewBindingUtils.findChildViewById(view, id);
                if (forward != null) {
                    return new Hc((ConstraintLayout) view, null, button, backward, forward);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
