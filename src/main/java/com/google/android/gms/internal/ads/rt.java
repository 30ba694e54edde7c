package com.google.android.gms.internal.ads;

/** String helpers shared by the program's classes. */
public final class rt {
    private rt() {
    }

    public static String m(String prefix, int value) {
        return prefix + value;
    }

    /** Checks an enum kept as a 1-based number: 0 stands for null and throws, naming the parameter. */
    public static void u(String name, int value) {
        if (value == 0) {
            throw new NullPointerException(name);
        }
    }
}
