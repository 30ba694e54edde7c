// Stand-in for the Google Cast framework's internal analytics message of the receiver (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class X0_2 {
    public String receiverId;

    public static o2_2 l() {
        return new o2_2(new X0_2());
    }

    public static void m(X0_2 message, String value) {
        message.receiverId = value;
    }
}
