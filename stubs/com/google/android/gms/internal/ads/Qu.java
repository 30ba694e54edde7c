// Stand-in for the ads SDK's internal builder checks (M: a required part must be set); no ads run here.
package com.google.android.gms.internal.ads;

public final class Qu {
    private Qu() {
    }

    public static void M(Class<?> cls, Object value) {
        if (value == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }
}
