// Stand-in for the Google Cast framework's internal media command record (a name, b request id, c success, d sent, e replied, f session start) (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class u1_2 {
    public final String a;
    public final long b;
    public boolean c;
    public long d;
    public long e;
    public final long f;

    public u1_2(String a, long b, long f) {
        this.a = a;
        this.b = b;
        this.f = f;
    }
}
