// Stand-in for the Google Cast framework's event encoder (play-services-cast-framework internals):
// turns an analytics event into the bytes the transport sends.
package com.google.android.gms.internal.cast;

public final class K_2 {
    public static final K_2 a = new K_2();

    private K_2() {
    }

    public byte[] apply(Object event) {
        return String.valueOf(event).getBytes();
    }
}
