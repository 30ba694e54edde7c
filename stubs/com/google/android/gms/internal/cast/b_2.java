// Stand-in for the Google Cast framework's internal namespace record (e namespace, d message count, a first, b last, c session start) (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

import java.util.concurrent.atomic.AtomicInteger;

public final class b_2 {
    public final String e;
    public final AtomicInteger d = new AtomicInteger();
    public long a;
    public long b;
    public final long c;

    public b_2(String e, long c) {
        this.e = e;
        this.c = c;
    }
}
