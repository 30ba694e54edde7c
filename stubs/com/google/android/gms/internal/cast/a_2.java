// Stand-in for the Google Cast framework's internal connection change (a state, b time, c session start) (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class a_2 {
    public final int a;
    public final long b;
    public final long c;

    public a_2(int a, long b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
