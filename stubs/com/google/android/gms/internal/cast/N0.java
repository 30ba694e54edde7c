// Stand-in for the Google Cast framework's internal analytics message of one message namespace (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class N0 {
    public String namespace;
    public int count;
    public int firstElapsed;
    public int lastElapsed;

    public static o2_2 l() {
        return new o2_2(new N0());
    }

    public static void p(N0 message, String value) {
        message.namespace = value;
    }

    public static void m(N0 message, int value) {
        message.count = value;
    }

    public static void n(N0 message, int value) {
        message.firstElapsed = value;
    }

    public static void o(N0 message, int value) {
        message.lastElapsed = value;
    }
}
