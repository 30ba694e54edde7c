package com.google.android.gms.internal.ads;

import java.util.Locale;

/**
 * The program's merged static text helpers (shrunk into this package).
 */
public final class Qu {

    private Qu() {
    }

    /** Lower-cases the text the same in every locale; null stays null. */
    public static String h(String text) {
        return text == null ? null : text.toLowerCase(Locale.US);
    }

    /** Throws when a part a builder requires was not set. */
    public static void M(Class<?> cls, Object value) {
        if (value == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }
}
