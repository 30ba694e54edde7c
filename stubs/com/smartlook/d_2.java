// Stand-in for the session-recording SDK's activity hook; nothing is recorded here.
package com.smartlook;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d_2 {
    /** Hands the activity to the callback. */
    @SuppressWarnings("unchecked")
    public static void b(Object callback, Activity activity) {
        ((Function1<Activity, Unit>) callback).invoke(activity);
    }
}
