// Stand-in for the Google Cast framework's internal analytics message of one cast session (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class F0_2 {
    public long sessionId;
    public String receiverSessionId;
    public String applicationId;
    public y0_2 appInfo;
    public L0_2 stats;

    public static o2_2 m() {
        return new o2_2(new F0_2());
    }

    public static void t(F0_2 message, long value) {
        message.sessionId = value;
    }

    /**
     * Stores null as given, whereas a protobuf-lite setter rejects a null string.
     */
    public static void y(F0_2 message, String value) {
        message.receiverSessionId = value;
    }

    public static void u(F0_2 message, String value) {
        message.applicationId = value;
    }

    public static void r(F0_2 message, y0_2 value) {
        message.appInfo = value;
    }

    public static void q(F0_2 message, L0_2 value) {
        message.stats = value;
    }
}
