// Stand-in for the ads SDK's flag table; every flag reads false, so no ad feature is on.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class c7_2 {
    public static final c7_2 za = new c7_2("overlay_session_id_disabled");
    public static final c7_2 ia = new c7_2("load_on_background_thread");

    public final String name;

    private c7_2(String name) {
        this.name = name;
    }

    /** Loads the flags for the context; the stand-in has none to load. */
    public static void a(Context context) {
    }
}
