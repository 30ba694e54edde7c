// Stand-in for the Google Cast framework's internal analytics message of the sender app (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class y0_2 {
    public String senderSessionId;
    public int appVersion;

    public static o2_2 l() {
        return new o2_2(new y0_2());
    }

    public static void n(y0_2 message, String value) {
        message.senderSessionId = value;
    }

    public static void m(y0_2 message, int value) {
        message.appVersion = value;
    }
}
