// Stand-in for the Google Cast framework's internal analytics message of one connection change (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class P0_2 {
    public int elapsed;
    public int state;

    public static o2_2 l() {
        return new o2_2(new P0_2());
    }

    public static void m(P0_2 message, int value) {
        message.elapsed = value;
    }

    public static void n(P0_2 message, int value) {
        message.state = value;
    }
}
