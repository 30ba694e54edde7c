// Stand-in for the Google Cast framework's usage logger (play-services-cast-framework internals),
// which reports feature use to Google's servers: here it keeps the features detected and their
// times in the preferences, and reports nothing.
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;
import java.util.Set;

public final class Q0_2 {
    private static volatile q0_2 lastEvent;

    /** The usage logger's log tag. */
    public static final String i = "FeatureUsageAnalytics";
    /** The framework version the stored usage belongs to. */
    public static final String j = "18.1.0";
    /** The one tracker, made when the Cast context starts. */
    public static Q0_2 k;

    public final SharedPreferences b;
    public final String c;
    public final Runnable d;
    public final Handler e;
    public final Set<q0_2> f = EnumSet.noneOf(q0_2.class);
    public final Set<q0_2> g = EnumSet.noneOf(q0_2.class);
    /** When usage was last reported. */
    public long h_2;
    private final c0_2 analytics;

    public Q0_2(SharedPreferences preferences, c0_2 analytics, String packageName) {
        b = preferences;
        this.analytics = analytics;
        c = packageName;
        e = new Handler(Looper.getMainLooper());
        // No server here: a report sends nothing.
        d = () -> {
        };
    }

    /** Records that a feature was used. */
    public static void a(q0_2 event) {
        lastEvent = event;
        Q0_2 tracker = k;
        if (tracker != null && tracker.b != null && tracker.f.add(event)) {
            tracker.b.edit()
                    .putLong("feature_usage_timestamp_detected_feature_" + event.name(), System.currentTimeMillis())
                    .apply();
        }
    }

    /** The feature a stored key names, or null. */
    public static q0_2 b(String name) {
        try {
            return q0_2.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Removes the given keys from the preferences. */
    public void c(Set<String> keys) {
        if (keys.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = b.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
