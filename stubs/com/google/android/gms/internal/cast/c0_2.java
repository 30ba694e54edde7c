// Stand-in for the Google Cast framework's internal session analytics logger
// (play-services-cast-framework internals); it keeps what it is given to log, nothing is sent.
package com.google.android.gms.internal.cast;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class c0_2 {
    /** Whether client session analytics may run at all. */
    public static boolean j;

    public final Context context;
    public final List<Object> logged = new ArrayList<>();

    public c0_2(Context context, Object castClient, Object sessionManager, Object analyticsOptions, Object castOptions) {
        this.context = context;
    }

    /** Logs a session's analytics message under [eventType]. */
    public void a(F0_2 message, int eventType) {
        logged.add(message);
    }
}
