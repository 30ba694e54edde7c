// Stand-in for the ads SDK's internal success result wrapping a loaded ad; no ads run here.
package com.google.android.gms.internal.ads;

public final class y4_2 {
    public final Object a;
    public final Object b;

    public y4_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
