// Stand-in for the Google Cast framework's internal analytics message of one media command (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

/**
 * Holds the fields as given: l wraps a new one, and each static setter assigns one field.
 */
public final class H0_2 {
    public int command;
    public int requestId;
    public boolean success;
    public int sentElapsed;
    public int replyElapsed;

    public static o2_2 l() {
        return new o2_2(new H0_2());
    }

    public static void q(H0_2 message, int value) {
        message.command = value;
    }

    public static void m(H0_2 message, int value) {
        message.requestId = value;
    }

    public static void n(H0_2 message, boolean value) {
        message.success = value;
    }

    public static void o(H0_2 message, int value) {
        message.sentElapsed = value;
    }

    public static void p(H0_2 message, int value) {
        message.replyElapsed = value;
    }
}
