// Stand-in for the Google Cast framework's introductory overlay view (IntroductoryOverlay, in
// play-services-cast-framework internals): a full-screen layer over the activity naming the cast
// button, removed by a tap; built single-time, it shows until the user has tapped it once.
package com.google.android.gms.internal.cast;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import castui.OverlayBuilder;
import overlay.NavigationItemListener;

public class k_2 extends FrameLayout {
    static final String SHOWN_KEY = "googlecast-introOverlayShown";

    /** True while the overlay is attached to the activity. */
    public boolean f;
    public Activity b;
    private final boolean singleTime;
    private final Object listener;

    public k_2(OverlayBuilder builder) {
        super(builder.getActivity());
        b = builder.getActivity();
        singleTime = builder.getSingleTime();
        listener = builder.getListener();
        setBackgroundColor(builder.getOverlayColor());
        setClickable(true);
        TextView title = new TextView(b);
        title.setText(builder.getTitle());
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    /** Shows the overlay, unless a single-time overlay was shown before. */
    public void a() {
        if (b == null || f) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(b);
        if (singleTime && prefs.getBoolean(SHOWN_KEY, false)) {
            b();
            return;
        }
        ((ViewGroup) b.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        f = true;
    }

    /** Lets go of the activity and marks the overlay as gone. */
    public void b() {
        b = null;
        f = false;
    }

    private void dismiss() {
        if (singleTime && b != null) {
            PreferenceManager.getDefaultSharedPreferences(b).edit().putBoolean(SHOWN_KEY, true).apply();
        }
        if (b != null) {
            ((ViewGroup) b.getWindow().getDecorView()).removeView(this);
        }
        b();
        if (listener instanceof NavigationItemListener) {
            ((NavigationItemListener) listener).onDismissed();
        }
    }
}
