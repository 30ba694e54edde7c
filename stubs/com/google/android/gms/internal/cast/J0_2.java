// Stand-in for the Google Cast framework's internal analytics message of one session event (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class J0_2 {
    public int type;
    public int elapsed;
    public int value;
    public boolean flag;

    public static o2_2 l() {
        return new o2_2(new J0_2());
    }

    public static void p(J0_2 message, int value) {
        message.type = value;
    }

    public static void m(J0_2 message, int value) {
        message.elapsed = value;
    }

    public static void n(J0_2 message, int value) {
        message.value = value;
    }

    public static void o(J0_2 message, boolean value) {
        message.flag = value;
    }
}
