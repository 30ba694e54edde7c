// Stand-in for the ads SDK's internal flags (c: report load results through Xs); every flag is off; no ads run here.
package com.google.android.gms.internal.ads;

public final class v7_2 {
    public static final Flag c = new Flag(Boolean.FALSE);

    private v7_2() {
    }

    /** A flag and its value. */
    public static final class Flag {
        private final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object t() {
            return value;
        }
    }
}
