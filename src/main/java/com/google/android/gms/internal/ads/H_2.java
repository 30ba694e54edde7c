package com.google.android.gms.internal.ads;

/**
 * The program's merged static checks (shrunk into this package).
 */
public final class H_2 {

    private H_2() {
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void P(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** The ad error of a failed load: internal error code 0 and the failure's message. */
    public static app.ui.AdLoadError t(Throwable error, Object request) {
        return new app.ui.AdLoadError(0, String.valueOf(error.getMessage()));
    }
}
