package com.google.android.gms.internal.ads;

/** String helpers shared by the program's classes. */
public final class rt {
    private rt() {
    }

    public static String m(String prefix, int value) {
        return prefix + value;
    }
}
