// Stand-in for the Google Cast framework's internal analytics session
// (play-services-cast-framework internals): what one cast session records before it is sent.
package com.google.android.gms.internal.cast;

import android.os.SystemClock;

import castlog.CastLogger;
import castsession.Registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class f3_2 {
    public static final CastLogger n = new CastLogger("AnalyticsSession", "");
    /** The id of this sender's run, the same for every session. */
    public static final String o = UUID.randomUUID().toString();

    public final Receiver a = new Receiver();
    public final List<g3_2> b = new ArrayList<>();
    public final List<a_2> c = new ArrayList<>();
    public final List<u1_2> d = new ArrayList<>();
    public final Map<String, b_2> e = new HashMap<>();
    public final c0_2 f;
    public int g;
    public final long h;
    public long i;
    public Registration j;
    public String k;
    public String l;
    public String m;
    /** Why the session started. */
    public int p;

    public f3_2(c0_2 f, String applicationId) {
        this.f = f;
        this.m = applicationId;
        this.h = SystemClock.elapsedRealtime();
        this.i = UUID.randomUUID().getLeastSignificantBits();
    }

    public void b(int reason) {
        this.p = reason;
    }

    /** The receiver the session is cast to, once known. */
    public static final class Receiver {
        public String id;

        public Object a() {
            return id;
        }
    }
}
