// Stand-in for the Google Cast framework's internal message builder: c readies the message for a change, a gives it (play-services-cast-framework internals).
package com.google.android.gms.internal.cast;

public final class o2_2 {
    public final Object b;

    public o2_2(Object b) {
        this.b = b;
    }

    /** Readies the message for a change; this form changes it in place. */
    public void c() {
    }

    public Object a() {
        return b;
    }
}
