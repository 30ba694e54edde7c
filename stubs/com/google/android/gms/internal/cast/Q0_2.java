// Stand-in for the Google Cast framework's usage logger (play-services-cast-framework internals),
// which reports feature use to Google's servers: here it only keeps the last event.
package com.google.android.gms.internal.cast;

public final class Q0_2 {
    private static volatile q0_2 lastEvent;

    private Q0_2() {
    }

    public static void a(q0_2 event) {
        lastEvent = event;
    }
}
