// Stand-in for the ads SDK's internal builder of the attestation reply; no ads run here.
package com.google.android.gms.internal.ads;

public final class YB {
    public final b4_2 b;

    public YB(b4_2 b) {
        this.b = b;
    }

    /** Readies the message for a change; this form changes it in place. */
    public void d() {
    }

    public b4_2 b() {
        return b;
    }
}
