// Stand-in for the Google Cast framework's session analytics (play-services-cast-framework
// internals). Analytics go to Google's servers, so it is off here (j false) and reports nothing.
package com.google.android.gms.internal.cast;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.SessionManager;

public class c0_2 {
    /** Whether client analytics are on. */
    public static boolean j;

    public final Context a;
    public final j5.q_2 b;
    public final SessionManager c;
    public final Object d;
    public final CastOptions f;
    /** How events are uploaded (1 or 2). */
    public int h;
    /** Where events are sent. */
    public Object g;
    /** How many events a logging bucket holds. */
    public long e;

    // What the analytics dictionary call answered, and for which app and mode.
    public Bundle dictionary;
    public String packageName;
    public int mode;
    public SharedPreferences preferences;

    public c0_2(Context context, j5.q_2 castClient, SessionManager sessionManager, Object analyticsOptions,
            CastOptions castOptions) {
        a = context;
        b = castClient;
        c = sessionManager;
        d = analyticsOptions;
        f = castOptions;
    }

    /** Logs a session's analytics message under [eventType]; nothing is sent from here. */
    public void a(F0_2 message, int eventType) {
    }
}
