// Stand-in for the Google Cast framework's internal session event (e type, b time, d session start, a value, c flag) (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class g3_2 {
    public final int e;
    public final long b;
    public long d;
    public Integer a;
    public Boolean c;

    public g3_2(int e, long b) {
        this.e = e;
        this.b = b;
    }
}
