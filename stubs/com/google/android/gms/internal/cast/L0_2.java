// Stand-in for the Google Cast framework's internal analytics message of a session's stats (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class L0_2 {
    public X0_2 receiver;
    public long receiverSessionHash;
    public java.util.List events;
    public java.util.List connections;
    public java.util.List commands;
    public java.util.List namespaces;

    public static o2_2 l() {
        return new o2_2(new L0_2());
    }

    public static void m(L0_2 message, X0_2 value) {
        message.receiver = value;
    }

    public static void n(L0_2 message, long value) {
        message.receiverSessionHash = value;
    }

    /**
     * Keeps this very list and replaces any earlier one, whereas a protobuf-lite addAll copies the
     * elements and appends them.
     */
    public static void o(L0_2 message, java.util.List value) {
        message.events = value;
    }

    public static void q(L0_2 message, java.util.List value) {
        message.connections = value;
    }

    public static void p(L0_2 message, java.util.List value) {
        message.commands = value;
    }

    public static void r(L0_2 message, java.util.List value) {
        message.namespaces = value;
    }
}
